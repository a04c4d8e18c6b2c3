/*
 * Turns a Firebase task failure into a coroutine error: the exception passed to onFailure resumes
 * the waiting continuation, so the suspended caller throws it.
 */
package com.eltevio.emoji.emojiMaker.data

import com.google.android.gms.tasks.OnFailureListener
import com.eltevio.emoji.emojiMaker.data.base.StickerEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class EntitiesFailureHandler(
    private val continuation: Continuation<List<StickerEntity>>
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
