/*
 * Holds one wall post's text, media link, reaction counts and comment data as a Serializable
 * value.
 */
package com.eltevio.emoji.wallScreen

import com.google.firebase.firestore.QueryDocumentSnapshot
import java.io.Serializable

/**
 * Because key is transient, a deserialized copy always has it null.
 */
data class PetWallModel(var date:String?,
                        var description:String?,
                        var image:String?,
                        var isVideo:String?,
                        var loveCount: String?,
                        var emojiCount: String?,
                        var heheCount: String?,
                        @Transient var key:QueryDocumentSnapshot?=null,
                        var commentCount:Int,
                        var commentData: CommentData?=null): Serializable
