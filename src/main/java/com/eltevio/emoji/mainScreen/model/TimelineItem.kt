package com.eltevio.emoji.mainScreen.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * viewType says which lateinit field is set: 0 emojyItem, 1 adItem, 2 gifItem. Reading any other
 * field throws.
 */
@Parcelize
class TimelineItem() : Parcelable {
    var viewType = 0
    lateinit var emojyItem: EmojyItem
    lateinit var adItem: AdItem
    lateinit var gifItem: GifItem

    constructor(emojyItem: EmojyItem) : this() {
        this.emojyItem = emojyItem
        viewType = 0
    }

    constructor(adItem: AdItem) : this() {
        this.adItem = adItem
        viewType = 1
    }

    constructor(gifItem: GifItem) : this() {
        this.gifItem = gifItem
        viewType = 2
    }
}
