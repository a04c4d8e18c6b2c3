/*
 * Drives a new emoji's maker screen: its seven sticker categories, picking, removing and
 * randomising parts, and locked stickers for non-subscribers. It also covers sharing, the
 * drop-down menu, the ways out, and the retry dialog when a catalogue image cannot be read. parts
 * reads the seven part image names from EmojiMakerViewModel in a fixed order. shownStickers pairs
 * each sticker of the open category with whether its lock shows. One test builds
 * FireBaseStickerRepository directly to check reads that get no answer.
 */
package com.eltevio.emoji.emojiMaker.presenter.make

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import com.eltevio.emoji.R
import com.eltevio.emoji.emojiMaker.data.FireBaseStickerRepository
import com.eltevio.emoji.emojiMaker.data.SubscriptionInfoProviderDelegate
import com.eltevio.emoji.emojiMaker.data.fetchEntitiesByType
import com.eltevio.emoji.emojiMaker.domain.StickerRepository.FetchError
import com.eltevio.emoji.emojiMaker.domain.StickerRepository.FetchResult
import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import com.eltevio.emoji.emojiMaker.presenter.MakerTest
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class EmojiMakerFragmentTest : MakerTest() {
    /**
     * Maps each category tile to the prefix of its sticker names; mapOf keeps insertion order,
     * which matches parts, so expected part lists can be built from values.
     */
    private val tiles = mapOf(
        R.id.hatCategory to "hats", R.id.eyeCategory to "eyes", R.id.earsCategory to "ears", R.id.mouthCategory to "mouth",
        R.id.bodiesCategory to "body", R.id.accessCategory to "accessories", R.id.textCategory to "text"
    )

    /**
     * Taps "+" on an empty list, so the new emoji gets id 1.
     */
    private fun openMaker() = clickCell(0, 1500).also { assertEquals(R.id.emojiMakerDest, destination()) }
    private fun vm() = viewModel<EmojiMakerViewModel>()
    /**
     * The order is hat, eye, ear, mouth, body, accessory, text, so index 0 is the hat, 2 the ears
     * and 6 the text.
     */
    private fun parts() = vm().viewItem.value!!.run { listOf(hat, eye, ear, mouth, body, accessory, text).map { it.imageName } }

    /** The open category's stickers: image name to whether the cell shows the lock. */
    private fun shownStickers(): Map<String, Boolean> {
        val list = laidOutList()
        // The view model's index i is matched with adapter position i; laidOutList lays the cells
        // out first so that each view holder exists.
        return vm().viewItems.value!!.mapIndexed { i, sticker ->
            sticker.imageName to (list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.lockImageView).visibility == View.VISIBLE)
        }.toMap()
    }

    /**
     * A name that is not listed gives index -1, which has no view holder, so clickCell's !!
     * throws.
     */
    private fun pick(imageName: String) = clickCell(vm().viewItems.value!!.indexOfFirst { it.imageName == imageName })

    @Test
    fun categoriesPickRemoveRandomAndSaveAndClose() = openList().use {
        openMaker()
        // A new emoji starts with each part's default image.
        assertEquals(listOf("hat.png", "eyes.png", "ears.png", "mouth.png", "body.png", "accessories.png", "text.png"), parts())
        for ((tile, name) in tiles) {
            click(tile, ms = 1000)
            assertEquals(View.VISIBLE, view<View>(R.id.itemBackground, tile).visibility)
            assertTrue(view<View>(R.id.recycleView).isShown)
            // For a non-subscriber, every category holds a free _1 sticker and a locked _2
            // sticker.
            assertEquals(mapOf("${name}_1.png" to false, "${name}_2.png" to true), shownStickers())
        }
        pick("text_1.png")
        assertEquals("text_1.png", parts()[6])
        click(R.id.removeButton)
        // Remove returns the last picked part, here the text, to its default.
        assertEquals("text.png", parts()[6])
        click(R.id.randomButton)
        // Random picks the free _1 sticker of every category.
        assertEquals(tiles.values.map { "${it}_1.png" }, parts())
        // The head is not one of the parts and keeps head.png.
        assertEquals("head.png", vm().viewItem.value!!.head.imageName)
        click(R.id.saveAndCloseActionImageView)
        assertEquals(R.id.emojiMainDest, destination())
        // Save & close stores the randomised hat under id 1.
        assertEquals("hats_1.png", stored(1)!!.hat.imageName)
    }

    @Test
    fun aLockedPickOpensBillingAndASubscriberHasNoLocks() = openList().use {
        openMaker()
        click(R.id.eyeCategory, ms = 1000)
        pick("eyes_2.png")
        // Tapping a locked sticker goes to billing instead of picking it.
        assertEquals(R.id.baseBilling, destination())
        // The six-month key is stored while billing is open, so after popping back the ears show
        // no locks and ears_2 can be picked.
        ApplicationHelper.writeDataSharedPreference(context, Constants.SUB_SIX_MONTH, Constants.SUB_SIX_MONTH)
        scenario.nav().popBackStack(); settle(1500)
        click(R.id.earsCategory, ms = 1000)
        assertEquals(mapOf("ears_1.png" to false, "ears_2.png" to false), shownStickers())
        pick("ears_2.png")
        assertEquals(R.id.emojiMakerDest, destination())
        assertEquals("ears_2.png", parts()[2])
    }

    @Test
    fun randomLeavesACategoryWithoutFreeStickersAsItIs() {
        // Reads the catalogue JSON from the test data, changes one entry and hands it to firestore
        // under emoji_maker before openList launches.
        val catalogue = JSONObject(File(data, "firestore/emoji_maker.json").readText())
        // With text-1 no longer free, the text category has no free sticker at all.
        catalogue.getJSONObject("text-1").put("isFree", false)
        firestore("emoji_maker", catalogue.toString())
        openList().use {
            openMaker()
            click(R.id.randomButton)
            // Random leaves the text at its default text.png and picks _1 everywhere else.
            assertEquals(tiles.values.map { if (it == "text") "text.png" else "${it}_1.png" }, parts())
        }
    }

    @Test
    fun firestoreReadsThatGetNoAnswerOrNoDocumentStillReturn() {
        // Built with networkResponseTimeout = 300 so that reads without an answer give up quickly.
        val repository = FireBaseStickerRepository(context, SubscriptionInfoProviderDelegate(context), networkResponseTimeout = 300)
        // the stand-in answers on the main looper, which this blocked thread never runs: no answer comes
        val emoji = CoroutineScope(Dispatchers.Default).async { repository.getDefaultEmoji() }
        // The default emoji must come back as a Connection error; if it does not finish within
        // 5,000 ms, withTimeoutOrNull gives null and the equality fails.
        assertEquals(FetchResult.Error<Any>(FetchError.Connection), runBlocking { withTimeoutOrNull(5_000) { emoji.await() } })
        val eyes = CoroutineScope(Dispatchers.Default).async { repository.fetchEntitiesByType(StickerType.Eye) }
        waitFor { eyes.isCompleted }
        // The eye read also completes, with an empty list rather than an error.
        assertEquals(emptyList<Any>(), runBlocking { eyes.await() })
    }

    @Test
    fun shareAdjustMenuExitAndHardwareBack() = openList().use {
        openMaker()
        click(R.id.shareButton)
        val chooser = shadowOf(activity).nextStartedActivity
        // Share starts a chooser around an image/png send whose fx_provider URI names a file of
        // more than 100 bytes in the external cache dir.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        val png = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.eltevio.emoji.fx_provider", png.authority)
        assertTrue(File(context.externalCacheDir, png.lastPathSegment!!).length() > 100)

        click(R.id.adjustButton, ms = 1000)
        assertEquals(R.id.emojiAdjustDest, destination())
        // Adjust saves the emoji first, so id 1 exists before any Save & close.
        assertNotNull(stored(1))
        back(1000)
        assertEquals(R.id.emojiMakerDest, destination())

        click(R.id.dropDownMenuImageView)
        // The drop-down button shows the additional control panel, and reset hides it again.
        assertEquals(View.VISIBLE, view<View>(R.id.additionalControlPanel).visibility)
        click(R.id.hatCategory, ms = 1000)
        pick("hats_1.png")
        click(R.id.resetItemContainer)
        // Reset returns the picked hat to hat.png.
        assertEquals("hat.png", parts()[0])
        assertEquals(View.GONE, view<View>(R.id.additionalControlPanel).visibility)
        click(R.id.dropDownMenuImageView)
        click(R.id.exitItemContainer)
        assertEquals(R.id.emojiMainDest, destination())
        // Exit deletes the emoji that Adjust had stored.
        assertNull(stored(1))

        openMaker()
        back()
        // Hardware back on a new, unchanged maker returns to the list without a dialog.
        assertEquals(R.id.emojiMainDest, destination())
    }

    @Test
    fun anUnreadableCatalogueOffersRetryAndBack() = openList().use {
        // Deletes a cached catalogue image but keeps its bytes, so it can be restored before
        // retrying.
        val text = File(context.cacheDir, "text/text_1.png")
        val kept = text.readBytes()
        text.delete()
        clickCell(0, 1500)
        // Opening the maker without that image shows a confirm dialog whose buttons read retry and
        // back.
        assertEquals(R.id.confirmDialog, destination())
        val alert = dialog().dialog as androidx.appcompat.app.AlertDialog
        assertEquals(context.getString(R.string.label_emoji_maker_retry), alert.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(context.getString(R.string.label_emoji_maker_back), alert.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        text.writeBytes(kept)
        // With the file restored, retry opens the maker.
        answer(DialogInterface.BUTTON_POSITIVE, 1500)
        assertEquals(R.id.emojiMakerDest, destination())
        click(R.id.randomButton)
        // Random picks text_1, so the restored image is read.
        assertEquals("text_1.png", parts()[6])
        // With the image gone again, opening the text category brings back the dialog, and its
        // back button leaves the maker for the list.
        text.delete()
        click(R.id.textCategory, ms = 1000)
        assertEquals(R.id.confirmDialog, destination())
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(R.id.emojiMainDest, destination())
    }
}
