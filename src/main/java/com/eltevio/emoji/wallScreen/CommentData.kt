/*
 * Serializable wall comment record; the no-argument constructor fills text fields with null, flags
 * with false and the emoji index with 0.
 */
package com.eltevio.emoji.wallScreen

import com.google.firebase.firestore.QueryDocumentSnapshot
import java.io.Serializable

data class CommentData(
    var userName: String?,
    var comment: String?,
    var commentedAt: String?,
    var postId: String?,
    var userId: String?,
    var profileImage: String?,
    var deletedString: String?,
    var isEmoji: Boolean,
    var emojiIndex: Int,
    var deleted: Boolean,
    @Transient
    var key: QueryDocumentSnapshot? = null,
    var reply: ReplyModel?
) : Serializable {
    constructor() : this(null, null, null, null, null, null, null, false, 0, false, null, null)
}
