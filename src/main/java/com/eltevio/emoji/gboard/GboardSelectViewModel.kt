/*
 * Holds the storage logic behind the sticker selection screen. It lists unlocked emoji and GIFs,
 * saves each item's export flag, checks the export limit and schedules indexing. The write methods
 * set the flag on the object they receive before storing it, so the caller's list and storage
 * agree.
 */
package com.eltevio.emoji.gboard

import android.content.Context
import android.os.Handler
import androidx.lifecycle.ViewModel
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.GifItem
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.Constants
import com.eltevio.emoji.utils.LocalStorage

class GboardSelectViewModel(
    private val context: Context,
    private val localStorage: LocalStorage
) : ViewModel() {

    /**
     * Unlocked emoji come first, then unlocked GIFs, each wrapped in its own TimelineItem.
     */
    fun getGboardItemsFromStorage(): List<TimelineItem> =
        localStorage.getAllEmojy()
            .filter { !it.isLocked }
            .map { TimelineItem(it) } +
    localStorage.getAllGifs()
            .filter { !it.isLocked }
            .map { TimelineItem(it) }

    fun writeEmojyDataToStorage(storageId: String, emojy: EmojyItem, gboardExport: Boolean) {
        emojy.exportGboard = gboardExport
        localStorage.storage.store(storageId, emojy)
    }

    fun writeGifDataToStorage(storageId: String, gif: GifItem, gboardExport: Boolean) {
        gif.exportGboard = gboardExport
        localStorage.storage.store(storageId, gif)
    }

    /**
     * Counts only the flagged items in the given list. For example, 3 flagged emoji plus 2 flagged
     * GIFs give 5, and a new pick is allowed while that count stays below MAX_GBOARD_ITEMS.
     */
    fun canSelectNewItem(dataList: List<TimelineItem>): Boolean {
        val emojyToExport = dataList.filter {
            it.viewType == Constants.ITEM_EMOJY_VIEWTYPE && it.emojyItem.exportGboard
        }.map { it.emojyItem }
        val gifToExport = dataList.filter {
            it.viewType == Constants.ITEM_GIF_VIEWTYPE && it.gifItem.exportGboard
        }.map { it.gifItem }

        val itemCount = emojyToExport.size + gifToExport.size
        return itemCount < Constants.MAX_GBOARD_ITEMS
    }

    fun indexGboardService() {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread handling the button click. The work is enqueued
        // about 1000 ms later.
        Handler().postDelayed(
            {
                StickerIndexingService.enqueueWork(context = context)
            }, 1000
        )
    }

    /**
     * Sets exportGboard to false for every emoji and GIF in data, storing each
     * under its name.
     */
    fun resetItemData(data: List<TimelineItem>) {
        // Items of any other view type, such as ads, are skipped.
        data.forEach { item ->
            if (item.viewType == Constants.ITEM_EMOJY_VIEWTYPE) writeEmojyDataToStorage(item.emojyItem.imgName, item.emojyItem, false)
            if (item.viewType == Constants.ITEM_GIF_VIEWTYPE) writeGifDataToStorage(item.gifItem.gifName, item.gifItem, false)
        }
    }
}
