/*
 * Describes one emoji by image name, favorite, locked and Gboard-export flags and purchase pack,
 * with Gson annotations naming each JSON key. It implements Parcelable, so writeToParcel writes
 * the fields in a fixed order and the Parcel constructor reads them back in that same order;
 * changing one without the other mismatches fields.
 */
package com.eltevio.emoji.mainScreen.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EmojyItem(
    @SerializedName("imgName")
    @Expose
    var imgName: String,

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
        parcel.writeString(imgName)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isLocked) 1 else 0)
        parcel.writeInt(if (exportGboard) 1 else 0)
        parcel.writeString(purchasePack)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the named companion that Parcel reading looks up to rebuild EmojyItem objects and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<EmojyItem> {
        override fun createFromParcel(parcel: Parcel): EmojyItem {
            return EmojyItem(parcel)
        }

        override fun newArray(size: Int): Array<EmojyItem?> {
            return arrayOfNulls(size)
        }
    }
}
