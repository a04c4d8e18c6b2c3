/*
 * Tests the Gboard export flow reached from the options screen. The instructions dialog's three
 * buttons lead to different destinations. The selection screen lists each unlocked emoji, then
 * each unlocked GIF, and shows a tick on each item whose exportGboard flag is stored. Selection is
 * capped at 100 flagged items. Export writes one sticker pack to the app index file, and leaving
 * the screen clears every flag. dialogClick and at are shorthands that settle the UI and assert
 * the current navigation destination.
 */
package com.eltevio.emoji.gboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.eltevio.emoji.AppDriver
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.mainScreen.adapter.TimelineAdapterGboard
import com.eltevio.emoji.mainScreen.back
import com.eltevio.emoji.mainScreen.cell
import com.eltevio.emoji.mainScreen.name
import com.eltevio.emoji.mainScreen.storage
import com.eltevio.emoji.mainScreen.tap
import com.eltevio.emoji.optionsScreen.click
import com.eltevio.emoji.optionsScreen.launchOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class GboardExportTest : AppTest() {

    private fun ActivityScenario<MainActivity>.dialogClick(id: Int) {
        // Fails unless the latest dialog is still showing, so a click on a dismissed dialog cannot
        // pass unnoticed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        settle(300)
    }

    private fun ActivityScenario<MainActivity>.at(id: Int) = assertEquals(id, nav().currentDestination?.id)

    @Test
    fun instructionsDialogClosesOrLeadsOn() = launchOptions(subscribed = true).use { scenario ->
        scenario.onActivity { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.installGboard).visibility) }
        click(scenario, R.id.installGboard)
        scenario.at(R.id.gboardInstructionsFragment)
        // DialogClose returns to options. The next two rounds reopen the dialog from there.
        scenario.dialogClick(R.id.DialogClose)
        scenario.at(R.id.optionsFragment)
        click(scenario, R.id.installGboard)
        scenario.dialogClick(R.id.instructionsText)
        scenario.at(R.id.detailedFragment)
        click(scenario, R.id.closeInstructions)
        scenario.at(R.id.optionsFragment)
        // Closing the detailed instructions returns to options with the main screen still beneath
        // it in the back stack.
        assertEquals(R.id.mainFragment, scenario.nav().previousBackStackEntry?.destination?.id)
        click(scenario, R.id.installGboard)
        scenario.dialogClick(R.id.gotoGboardButton)
        scenario.at(R.id.gboardSelectFragment)
    }

    private fun RecyclerView.tick(position: Int): Int =
        cell(this, position).findViewById<View>(if ((adapter as TimelineAdapterGboard).mListData[position].viewType == 0) R.id.gboardSelectImgView else R.id.gboardSelectGifImgView).visibility

    private fun flags(): Map<String, Boolean> =
        storage().getAllEmojy().associate { it.imgName to it.exportGboard } + storage().getAllGifs().associate { it.gifName!! to it.exportGboard }

    @Test
    fun selectionCapsAtAHundredExportsAndBackClears() = launchOptions(subscribed = true).use { scenario ->
        // Two visits of the GIF screen: the first stores the GIFs, the second stores them unlocked.
        repeat(2) {
            listOf(R.id.gifFragment, R.id.mainFragment).forEach { id ->
                scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id }
                settle(300)
            }
        }
        // Only unlocked items are listed for export. With a subscription that is 137 emojis and 22
        // GIFs.
        val emojis = storage().getAllEmojy().filter { !it.isLocked }.map { it.imgName }
        val gifs = storage().getAllGifs().filter { !it.isLocked }.map { it.gifName!! }
        assertEquals(137 to 22, emojis.size to gifs.size)
        // One GIF and more emojis flagged, as an earlier visit of the grid stores them, up to 100 with the app's preset ones
        val preset = flags().filterValues { it }.keys
        // Worked count: the preset flagged items, plus 99 minus the preset count in extra emojis,
        // plus one GIF makes exactly 100 flagged.
        val extra = emojis.filter { it !in preset }.take(99 - preset.size)
        storage().getAllEmojy().filter { it.imgName in extra }.forEach { it.exportGboard = true; storage().store(it.imgName, it) }
        storage().loadGifItem(gifs[0])!!.let { it.exportGboard = true; storage().store(gifs[0], it) }
        val flagged = preset + extra + gifs[0]
        click(scenario, R.id.optionsButton)
        click(scenario, R.id.installGboard)
        scenario.dialogClick(R.id.gotoGboardButton)
        val rv = scenario.activity().findViewById<RecyclerView>(R.id.gboardRv)
        // The list holds all emojis and then all GIFs, each group in storage order.
        assertEquals(emojis + gifs, (rv.adapter as TimelineAdapterGboard).mListData.map { it.name })
        val on = emojis.indexOf(extra[0])
        val off = emojis.indexOfFirst { it !in flagged }
        // Checks four ticks: the first extra emoji and the first GIF (at index emojis.size) are
        // ticked, while an unflagged emoji and the second GIF are not.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), listOf(on, emojis.size, off, emojis.size + 1).map { rv.tick(it) })

        // At 100 flagged, a new tap is refused with a toast and nothing is stored.
        tap(rv, off)
        assertEquals("Max 100 items can be added", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE to false, rv.tick(off) to flags()[emojis[off]])
        // Unticking one item frees a slot, so the next tap accepts the item refused before.
        tap(rv, on)
        assertEquals(View.GONE to false, rv.tick(on) to flags()[emojis[on]])
        tap(rv, off)
        assertEquals(View.VISIBLE to true, rv.tick(off) to flags()[emojis[off]])

        click(scenario, R.id.exportButton)
        // Export waits on delayed UI work and queued jobs. runJobs runs the jobs, then the loop
        // polls for the toast up to 100 times, 100 ms apart.
        settle(1100)
        AppDriver.runJobs(context)
        repeat(100) { if (ShadowToast.getTextOfLatestToast() != "Export done! ") settle(100) }
        assertEquals("Export done! ", ShadowToast.getTextOfLatestToast())
        // The index file in app data must hold a single pack, named TuckerMoji.
        val indexed = Gson().fromJson(File(data, "appindex/indexables.json").readText(), List::class.java).map { it as Map<*, *> }
        val pack = indexed.single()
        assertEquals("StickerPack" to "TuckerMoji", pack["type"] to pack["name"])
        // Expected stickers are the flagged set with the unticked emoji swapped for the newly
        // ticked one, each as an android.resource drawable URI, the GIF included.
        val exported = (flagged - emojis[on] + emojis[off]).map { "android.resource://com.eltevio.emoji/drawable/$it" }
        val stickers = (pack["hasSticker"] as List<*>).map { it as Map<*, *> }
        assertEquals(exported.toSet(), stickers.map { it["image"] }.toSet())
        // each sticker under its own url, the key the index keeps it by
        assertEquals(exported.size, stickers.map { it["url"] }.toSet().size)

        // Back from the selection screen clears every stored flag. A second back then reaches the
        // main screen.
        back(scenario)
        assertEquals(R.id.optionsFragment, scenario.nav().currentDestination?.id)
        assertFalse(flags().values.any { it })
        back(scenario)
        assertEquals(R.id.mainFragment, scenario.nav().currentDestination?.id)
    }
}
