/*
 * Tests the item details screen: the favourite toggle, share, the Messenger button, and the parcel
 * round trip of its navigation arguments. A @Before step makes shared storage emulated, with
 * Pictures under its root. The helpers click views, switch tabs through the bottom bar, take
 * started intents from the shadow application, and read a shared file's display name and size
 * through the content resolver, as a receiving app would. A share is checked as an outer intent
 * that carries a send intent in EXTRA_INTENT, whose stream URI belongs to the app's FileProvider
 * authority.
 */
package com.eltevio.emoji.itemScreen

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Parcel
import android.provider.OpenableColumns
import android.view.View
import android.widget.ToggleButton
import androidx.test.core.app.ActivityScenario
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.mainScreen.back
import com.eltevio.emoji.mainScreen.detailsArgs
import com.eltevio.emoji.mainScreen.grid
import com.eltevio.emoji.mainScreen.items
import com.eltevio.emoji.mainScreen.model.GifItem
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.mainScreen.name
import com.eltevio.emoji.mainScreen.storage
import com.eltevio.emoji.mainScreen.tap
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

class ItemDetailsFragmentTest : AppTest() {

    /** Shared storage as on a device: emulated, with Pictures under its root. */
    @Before
    fun sharedStorage() {
        ShadowEnvironment.setIsExternalStorageEmulated(true)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    }

    private val app get() = shadowOf(context as Application)

    private fun ActivityScenario<MainActivity>.click(id: Int) {
        onActivity { it.findViewById<View>(id).performClick() }
        settle(300)
    }

    private fun ActivityScenario<MainActivity>.show(destination: Int) {
        onActivity { it.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = destination }
        settle(300)
    }

    /**
     * Each call removes the next started intent from the shadow's queue, or returns null.
     */
    private fun sent(): Intent? = app.nextStartedActivity

    /**
     * Empties that queue so later sent() calls see only intents from the action under test.
     */
    private fun drain() { while (sent() != null) Unit }

    /** Name and size of the file behind a content URI, as the receiving app reads them. */
    private fun file(uri: Uri): Pair<String, Long> = context.contentResolver.query(uri, null, null, null, null)!!.use {
        // Moves to the cursor's single expected row before reading the columns.
        it.moveToFirst()
        it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) to it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
    }

    @Test
    fun favouriteToggleAddsAndRemovesTheItemFromFavourites() = launchMain().use { scenario ->
        tap(scenario.grid(), 0)
        val name = scenario.detailsArgs().emojy!!.imgName
        // Toggling stores the flag on the item under its image name.
        scenario.click(R.id.favorite)
        assertTrue(storage().loadEmojyItem(name)!!.isFavorite)
        back(scenario)
        scenario.show(R.id.favFragment)
        val favs = scenario.grid(R.id.favRv)
        assertEquals(listOf(name), favs.items.map { it.name })

        tap(favs, 0)
        // The toggle is checked when the item is opened from favourites.
        assertTrue(scenario.activity().findViewById<ToggleButton>(R.id.favorite).isChecked)
        scenario.click(R.id.favorite)
        assertFalse(storage().loadEmojyItem(name)!!.isFavorite)
        back(scenario)
        // Unfavouriting the only item leaves the favourites tab on its empty background after
        // back.
        assertEquals(View.VISIBLE, scenario.activity().findViewById<View>(R.id.noFavBg).visibility)
    }

    @Test
    fun shareOffersAPngOrGifStreamThroughTheFileProvider() {
        // The GIF pack is owned, so the first GIF opens details rather than billing.
        ApplicationHelper.writeDataSharedPreference(context, Constants.IAP_GIF_PACK, Constants.IAP_GIF_PACK)
        launchMain().use { scenario ->
            drain()
            tap(scenario.grid(), 0)
            scenario.click(R.id.share)
            val png = sent()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("image/png", png.type)
            val pngUri = png.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("com.eltevio.emoji.fx_provider", pngUri.authority)
            // For an emoji, only the .png name ending and a non-zero size are fixed.
            assertTrue(file(pngUri).first.endsWith(".png") && file(pngUri).second > 0)

            back(scenario)
            scenario.show(R.id.gifFragment)
            tap(scenario.grid(R.id.gifRv), 0)
            scenario.click(R.id.share)
            val gif = sent()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("image/gif", gif.type)
            val gifUri = gif.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("com.eltevio.emoji.fx_provider", gifUri.authority)
            // A GIF share is copied under "temp" plus the GIF name plus ".gif".
            assertEquals("temptuckergif1.gif", file(gifUri).first)
            assertTrue(file(gifUri).second > 0)
        }
    }

    @Test
    fun gifShareDoesNothingWhenItsFileCannotBeMade() {
        ApplicationHelper.writeDataSharedPreference(context, Constants.IAP_GIF_PACK, Constants.IAP_GIF_PACK)
        // Pictures would lie under a plain file, so its Temp folder cannot be made
        ShadowEnvironment.setExternalStoragePublicDirectory(File(context.cacheDir, "full").apply { writeText("") }.toPath())
        launchMain().use { scenario ->
            scenario.show(R.id.gifFragment)
            tap(scenario.grid(R.id.gifRv), 0)
            drain()
            // Neither share nor Messenger may start an activity, and the screen stays on details.
            scenario.click(R.id.share)
            scenario.click(R.id.fb_mesenger_share)
            assertNull(sent())
            assertEquals(R.id.itemDetailsFragment, scenario.nav().currentDestination?.id)
        }
    }

    @Test
    fun detailsArgumentsKeepTheirItemThroughAParcel() {
        val gif = GifItem("tuckergif1", false, false, false, "gifpack")
        val parcel = Parcel.obtain()
        parcel.writeBundle(ItemDetailsFragmentArgs(TimelineItem(gif), null, gif).toBundle())
        parcel.setDataPosition(0)
        // readBundle needs a class loader to rebuild the parcelable items.
        val data = ItemDetailsFragmentArgs.fromBundle(parcel.readBundle(javaClass.classLoader)!!).data!!
        // The item rebuilt from a GifItem keeps viewType 2 and an equal gifItem.
        assertEquals(2, data.viewType)
        assertEquals(gif, data.gifItem)
    }

    @Test
    fun shareDoesNothingWhenStorageIsDenied() = launchMain(storageGranted = false).use { scenario ->
        tap(scenario.grid(), 0)
        drain()
        scenario.click(R.id.share)
        scenario.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            // The denial is passed back with the request's own code and permissions, with one
            // DENIED for each permission.
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        settle(300)
        // No share intent starts after a denial.
        assertNull(sent())
    }

    @Test
    fun messengerButtonSendsToMessengerOrSaysItIsMissing() {
        ApplicationHelper.writeDataSharedPreference(context, Constants.IAP_GIF_PACK, Constants.IAP_GIF_PACK)
        launchMain().use { scenario ->
            drain()
            tap(scenario.grid(), 0)
            scenario.click(R.id.fb_mesenger_share)
            // With no Messenger activity installed, the tap only shows a toast.
            assertEquals("You need to have facebook messenger installed", ShadowToast.getTextOfLatestToast())
            assertNull(sent())

            // Registering an activity in the Messenger package that accepts image sends makes
            // Messenger count as installed.
            val messenger = ComponentName("com.facebook.orca", "com.facebook.orca.ShareActivity")
            shadowOf(context.packageManager).apply {
                addActivityIfNotPresent(messenger)
                addIntentFilterForActivity(messenger, IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/*") })
            }
            scenario.click(R.id.fb_mesenger_share)
            val emoji = sent()!!
            // The send intent goes straight to that component, with no outer intent around it.
            assertEquals(messenger, emoji.component)
            assertEquals("com.eltevio.emoji.fx_provider", emoji.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

            back(scenario)
            scenario.show(R.id.gifFragment)
            tap(scenario.grid(R.id.gifRv), 0)
            scenario.click(R.id.fb_mesenger_share)
            val gif = sent()!!
            assertEquals(messenger, gif.component)
            // A GIF sent to Messenger uses the same temp file name as the plain share.
            assertEquals("temptuckergif1.gif", file(gif.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!).first)
        }
    }
}
