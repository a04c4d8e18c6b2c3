/*
 * Describes one GIF by name, favorite, locked and Gboard-export flags and purchase pack, with Gson
 * annotations naming each JSON key. It implements Parcelable, so writeToParcel writes the fields
 * in a fixed order and the Parcel constructor reads them back in that same order; changing one
 * without the other mismatches fields.
 */
package com.eltevio.emoji.mainScreen.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GifItem(
    @SerializedName("gifName")
    @Expose
    var gifName: String,

    @SerializedName("favorite")
    @Expose
    var isFavorite: Boolean,

    @SerializedName("isLocked")
    @Expose
    var isLocked: Boolean,

    @SerializedName("exportGboard")
    @Expose
    var exportGboard: Boolean,

    @SerializedName("purchasePack")
    @Expose
    var purchasePack: String
) : Parcelable {
    /**
     * Each boolean is read as an int, so 1 gives true and 0 gives false; a null string read throws
     * because of !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gifName)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isLocked) 1 else 0)
        parcel.writeInt(if (exportGboard) 1 else 0)
        parcel.writeString(purchasePack)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the named companion that Parcel reading looks up to rebuild GifItem objects and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<GifItem> {
        override fun createFromParcel(parcel: Parcel): GifItem {
            return GifItem(parcel)
        }

        override fun newArray(size: Int): Array<GifItem?> {
            return arrayOfNulls(size)
        }
    }
}
