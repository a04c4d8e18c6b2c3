/*
 * Defines name-keyed storage of any object, with typed lookups that may return null and full
 * listings of emoji and GIF items.
 */
package com.eltevio.emoji.utils

import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.GifItem

import java.util.ArrayList

interface Storage {
    fun store(name: String, ob: Any): Boolean

    fun getEmojy(name: String): EmojyItem?

    fun getGif(name: String): GifItem?

    fun remove(name: String)

    fun getAllEmojy(): ArrayList<EmojyItem>

    fun getAllGifs(): ArrayList<GifItem>
}
