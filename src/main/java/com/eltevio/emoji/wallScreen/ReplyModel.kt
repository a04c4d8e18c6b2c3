/*
 * Describes one reply to a post, with its author details, text, position index and emoji flag,
 * serializable by both Java and Gson.
 */
package com.eltevio.emoji.wallScreen

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReplyModel(var replyAt:String?,
                      var deleted:Boolean,
                      var postId:String?,
                      var userName:String?,
                      var reply:String?,
                      var userId:String?,
                      var userProfile:String?,
                      var index:Int,
                      @field:SerializedName("isEmoji") var isEmojy:Boolean):Serializable {
    /**
     * Gives a no-argument form with nulls, false and zero defaults.
     */
    constructor() : this(null, false, null, null, null, null, null, 0, false)
}
