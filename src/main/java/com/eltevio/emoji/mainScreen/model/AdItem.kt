/*
 * Holds one ad entry's image name, ad type, image id and Resources, with Gson annotations naming
 * each field's JSON key.
 */
package com.eltevio.emoji.mainScreen.model

import android.content.res.Resources

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdItem(
    @SerializedName("imgName")
    @Expose
    var imgName: String,

    @SerializedName("AdType")
    @Expose
    var AdType: String,

    @SerializedName("imgId")
    @Expose
    var imgId: Int,

    @SerializedName("resource")
    @Expose
    var resource: Resources
)
