package com.eltevio.emoji.mainScreen

import android.content.Intent
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.itemScreen.ItemDetailsFragmentArgs
import com.eltevio.emoji.mainScreen.adapter.TimelineAdapter
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Helpers shared by this screen tests (main, fav, gif, item details).

fun ActivityScenario<MainActivity>.grid(id: Int = R.id.emojyRv): RecyclerView {
    var rv: RecyclerView? = null
    onActivity { rv = it.findViewById(id) }
    return rv!!
}

val RecyclerView.items: List<TimelineItem> get() = (adapter as TimelineAdapter).mListData

val TimelineItem.name: String
    get() = when (viewType) { 0 -> emojyItem.imgName; 2 -> gifItem.gifName!!; else -> adItem.imgName }

val TimelineItem.locked: Boolean get() = when (viewType) { 0 -> emojyItem.isLocked; 2 -> gifItem.isLocked; else -> false }

/** The laid-out cell at [position], scrolled into view. */
fun AppTest.cell(rv: RecyclerView, position: Int): View {
    rv.scrollToPosition(position)
    settle(100)
    return rv.findViewHolderForAdapterPosition(position)!!.itemView
}

fun AppTest.tap(rv: RecyclerView, position: Int) {
    cell(rv, position).performClick()
    settle(300)
}

fun AppTest.back(scenario: ActivityScenario<MainActivity>) {
    scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    settle(300)
}

fun storage(): LocalStorage = GlobalContext.get().get()

fun ActivityScenario<MainActivity>.detailsArgs(): ItemDetailsFragmentArgs {
    var args: ItemDetailsFragmentArgs? = null
    onActivity { args = ItemDetailsFragmentArgs.fromBundle(it.findNavController(R.id.auth_nav_host_fragment).currentBackStackEntry!!.arguments!!) }
    return args!!
}

fun emojis(vararg ranges: IntRange) = ranges.flatMap { it }.map { "tuckeremoji$it" }.toSet()

class MainFragmentTest : AppTest() {

    @Test
    fun gridShowsEmojisAndBannersFromTheSeededStore() {
        launchMain().use { scenario ->
            val rv = scenario.grid()
            assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
            assertEquals(137, rv.items.count { it.viewType == 0 })
            assertEquals(3, rv.items.count { it.viewType == 1 })
            assertEquals(emojis(88..108), rv.items.filter { it.viewType == 0 && !it.locked }.map { it.name }.toSet())
            assertEquals(View.GONE, cell(rv, 0).findViewById<View>(R.id.emojyImgViewLocked).visibility)
            assertEquals(View.VISIBLE, cell(rv, rv.items.indexOfFirst { it.locked }).findViewById<View>(R.id.emojyImgViewLocked).visibility)
            assertEquals(137, storage().getAllEmojy().size)
            assertEquals(22, storage().getAllGifs().size)
            storage().store("tuckeremoji5", storage().loadEmojyItem("tuckeremoji5")!!.apply { isLocked = false })
        }
        launchMain().use { scenario ->
            assertFalse(scenario.grid().items.first { it.name == "tuckeremoji5" }.locked)
        }
    }

    @Test
    fun tapsOpenDetailsBillingOrTheBannerAndBackTwiceExits() = launchMain().use { scenario ->
        val activity = scenario.activity()
        var rv = scenario.grid()
        tap(rv, rv.items.indexOfFirst { it.viewType == 1 })
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://vendor.example/pricing", view.dataString)

        tap(rv, 0)
        assertEquals(R.id.itemDetailsFragment, scenario.nav().currentDestination?.id)
        assertEquals(rv.items[0].name, scenario.detailsArgs().emojy!!.imgName)
        back(scenario)

        rv = scenario.grid()
        tap(rv, rv.items.indexOfFirst { it.locked })
        assertEquals(R.id.baseBilling, scenario.nav().currentDestination?.id)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)
        scenario.nav().popBackStack()
        settle(300)

        back(scenario)
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        back(scenario)
        assertTrue(activity.isFinishing)
    }
}
