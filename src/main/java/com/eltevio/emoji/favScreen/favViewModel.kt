/*
 * Reads emoji and gif items from LocalStorage and keeps those with isFavorite set, feeding the
 * favourites screen. mockData wraps each kept item in a TimelineItem, placing all emoji before all
 * gifs. The remaining methods write or read single items in localStorage.storage by a string id.
 * test only logs item counts and favourite flags under the tag TMS. The view model caches nothing,
 * so every call reads storage again.
 */
package com.eltevio.emoji.favScreen

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.GifItem
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.LocalStorage

class favViewModel(private val context: Context, private val localStorage: LocalStorage) :
  ViewModel() {

  /**
   * Only writes log lines and changes no state.
   */
  fun test() {

    val emojiList = localStorage.getAllEmojy()
    val gifList = localStorage.getAllGifs()

    Log.d("TMS", "EMOJY size: ${emojiList.size}")
    Log.d("TMS", "GIF size: ${gifList.size}")

    for (item in emojiList) {
      if (item.isFavorite) Log.d("TMS", "EMOJY favorite YES: ${item.imgName}")
      else Log.d("TMS", "EMOJY favorite NO: ${item.imgName}")
    }

    for (item in gifList) {
      if (item.isFavorite) Log.d("TMS", "GIF favorite YES: ${item.gifName}")
      else Log.d("TMS", "GIF favorite NO:${item.gifName}")
    }


  }

  /**
   * Keeps storage order and returns an empty list when no gif is a favourite.
   */
  fun getFavGifFromStorage(): ArrayList<GifItem> {
    val gifList = arrayListOf<GifItem>()
    val origGifList = localStorage.getAllGifs()
    origGifList.forEach {
      if (it.isFavorite) gifList.add(it)
    }
    return gifList
  }

  fun getFavEmojyFromStorage(): ArrayList<EmojyItem> {
    val emojyList = arrayListOf<EmojyItem>()
    val origEmojyList = localStorage.getAllEmojy()
    origEmojyList.forEach {
      if (it.isFavorite) emojyList.add(it)
    }
    return emojyList
  }

  /**
   * Emoji come first, then gifs. For example, 2 favourite emoji and 1 favourite gif give three
   * items: emoji, emoji, gif. With no favourites the list is empty.
   */
  fun mockData(): List<TimelineItem> {
    val mockList = mutableListOf<TimelineItem>()
    val emojyList = getFavEmojyFromStorage()
    val gifList = getFavGifFromStorage()

    for (item in emojyList) {
      mockList.add(TimelineItem(item))
    }

    for (item in gifList) {
      mockList.add(TimelineItem(item))
    }


    return mockList
  }

  /**
   * Overwrites whatever localStorage.storage keeps under storageId; the gif methods below use the
   * same store.
   */
  fun writeEmojyDataToStorage(storageId: String, emojy: EmojyItem) {
    localStorage.storage.store(storageId, emojy)
  }

  fun readEmojyDataFromStorage(storageId: String): EmojyItem? {
    return localStorage.storage.getEmojy(storageId)
  }

  fun writeGifDataToStorage(storageId: String, gif: GifItem) {
    localStorage.storage.store(storageId, gif)
  }

  fun readGifDataFromStorage(storageId: String): GifItem? {
    return localStorage.storage.getGif(storageId)
  }


}
