/*
 * Wraps one of three timeline payloads in a single Parcelable item. Each secondary constructor
 * stores its payload and sets the matching viewType, and a custom Parceler writes the item to a
 * parcel and rebuilds it.
 */
package com.eltevio.emoji.mainScreen.model

import android.os.Parcel
import android.os.Parcelable
import com.eltevio.emoji.utils.Constants
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * viewType says which lateinit field is set: 0 emojyItem, 1 adItem, 2 gifItem. Reading any other
 * field throws. A parcel carries viewType and the emoji or gif item; an adItem is not parcelled.
 */
@Parcelize
class TimelineItem() : Parcelable {
    /**
     * Starts at 0 from the primary constructor; create then replaces it with the parcelled value.
     */
    var viewType = 0
    lateinit var emojyItem: EmojyItem
    lateinit var adItem: AdItem
    lateinit var gifItem: GifItem

    constructor(emojyItem: EmojyItem) : this() {
        this.emojyItem = emojyItem
        viewType = Constants.ITEM_EMOJY_VIEWTYPE
    }

    constructor(adItem: AdItem) : this() {
        this.adItem = adItem
        viewType = Constants.ITEM_AD_ITEM_VIEWTYPE
    }

    constructor(gifItem: GifItem) : this() {
        this.gifItem = gifItem
        viewType = Constants.ITEM_GIF_VIEWTYPE
    }

    companion object : Parceler<TimelineItem> {
        override fun TimelineItem.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(viewType)
            // An unset field is written as null, so the reader always finds two slots in the same
            // order: emoji first, then gif.
            parcel.writeParcelable(if (this::emojyItem.isInitialized) emojyItem else null, flags)
            parcel.writeParcelable(if (this::gifItem.isInitialized) gifItem else null, flags)
        }

        override fun create(parcel: Parcel) = TimelineItem().apply {
            viewType = parcel.readInt()
            // A null slot leaves that lateinit unset, so an item restored from an ad carries only
            // its viewType.
            parcel.readParcelable<EmojyItem>(EmojyItem::class.java.classLoader)?.let { emojyItem = it }
            parcel.readParcelable<GifItem>(GifItem::class.java.classLoader)?.let { gifItem = it }
        }
    }
}
