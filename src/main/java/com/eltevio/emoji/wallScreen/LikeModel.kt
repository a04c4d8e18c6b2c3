/*
 * Holds a post's ID together with its new and old reaction strings.
 */
package com.eltevio.emoji.wallScreen

data class LikeModel(
    var new_reactions: String,
    var old_reactions: String,
    var postId: String
)
