/*
 * Declares two callbacks: one takes a position with its comment data, the other a completion flag.
 */
package com.eltevio.emoji.wallScreen

interface ReplyCallBack {
    fun replycallBackListener(position:Int,commentData: CommentData?)
    fun replyCallBackEmojiListener(complete:Boolean)
}
