/*
 * Turns the emoji and GIFs flagged for export in LocalStorage into a Firebase App Indexing sticker
 * pack. setStickers drives the flow. It clears earlier indexed content, asks
 * getGboardItemsFromStorage for the flagged drawable names, and passes them to indexStickers.
 * indexStickers builds one sticker per name, bundles them all into a single pack and submits it.
 * The result reaches the user only as a short Toast from the update task's listeners.
 */
package com.eltevio.emoji.gboard

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.builders.Indexables
import com.google.firebase.appindexing.builders.StickerBuilder
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.GifItem
import com.eltevio.emoji.utils.LocalStorage

class AppIndexingUtil(private val context: Context, private val localStorage: LocalStorage) {

    fun mockImg(): ArrayList<String> {
        val imgGifList = arrayListOf<String>()
        imgGifList.add("tuckeremoji13")
        imgGifList.add("tuckeremoji14")
        imgGifList.add("tuckeremoji15")
        imgGifList.add("tuckergif7")
        return imgGifList
    }

    fun setStickers(firebaseAppIndex: FirebaseAppIndex) {
        // Clear any previous stickers
        Log.d("TMS", "setStickers: WORK WORK WORK")
        firebaseAppIndex.removeAll()
        // Emoji names come before GIF names, and that order is kept in the pack's sticker list.
        indexStickers(getGboardItemsFromStorage())
    }

    fun indexStickers(stickersList: ArrayList<String>) {
        val stickers: ArrayList<StickerBuilder> = ArrayList()
        val stickersImgList: List<String> = stickersList.map { item -> "android.resource://com.eltevio.emoji/drawable/$item" }
        for (sticker in stickersImgList) {
            Log.d("TMS", "indexStickers: $sticker")
            val stickerPack = Indexables.stickerPackBuilder().setName("TuckerMoji")
            stickers.add(
                Indexables.stickerBuilder()
                    .setName("tucker")
                    .setUrl("mystickers://sticker/tuckeremojis/" + sticker.substringAfterLast('/'))
                    .setImage(sticker)
                    .setDescription("Tucker")
                    .setKeywords("Tucker", "TuckerMoji")
                    .setIsPartOf(stickerPack)
            )
        }

        val stickerPack = Indexables.stickerPackBuilder().setName("TuckerMoji")
            .setUrl("mystickers://sticker/pack/tucker")
            .setImage("android.resource://com.eltevio.emoji/drawable/icontuckermojikeyboad")
            .setHasSticker(*stickers.toTypedArray())
        // Only the pack is submitted. Its stickers are attached through setHasSticker, and each
        // one points back to a pack of the same name through setIsPartOf.
        val task = FirebaseAppIndex.getInstance(context).update(stickerPack.build())
        task.addOnSuccessListener {
            Log.d("TMS", "test: addOnSuccessListener")
            Toast.makeText(context, "Export done! ", Toast.LENGTH_SHORT).show()
        }
        task.addOnFailureListener {
            Log.d("TMS", "test: addOnFailureListener ${it.localizedMessage}")
            Toast.makeText(context, "Export failed! ", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Collects the image names of emoji and the names of GIFs whose exportGboard flag is set,
     * whether locked or not. The list is empty when nothing is flagged.
     */
    fun getGboardItemsFromStorage(): ArrayList<String> {
        val emojyType: ArrayList<EmojyItem> = localStorage.getAllEmojy()
        val gifType: ArrayList<GifItem> = localStorage.getAllGifs()
        val gboardItemList: ArrayList<String> = ArrayList()
        for (item in emojyType) {
            if (item.exportGboard) {
                gboardItemList.add(item.imgName)
            }
        }
        for (item in gifType) {
            if (item.exportGboard) {
                gboardItemList.add(item.gifName)
            }
        }
        return gboardItemList
    }
}
