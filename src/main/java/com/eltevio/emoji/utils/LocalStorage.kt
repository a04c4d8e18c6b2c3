/*
 * Forwards every call unchanged to the wrapped Storage, so all results, including store's Boolean
 * and the nullable loads, come from whichever implementation the mutable storage field holds.
 */
package com.eltevio.emoji.utils

import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.GifItem

import java.util.ArrayList

class LocalStorage(var storage: Storage) {
    fun store(name: String, cv: Any): Boolean = storage.store(name, cv)
    fun loadEmojyItem(name: String): EmojyItem? = storage.getEmojy(name)
    fun loadGifItem(name: String): GifItem? = storage.getGif(name)
    fun remove(name: String) = storage.remove(name)
    fun getAllEmojy(): ArrayList<EmojyItem> = storage.getAllEmojy()
    fun getAllGifs(): ArrayList<GifItem> = storage.getAllGifs()
}
