/*
 * Downloads one storage object into its target file and suspends until the task succeeds or fails.
 * Success bumps the shared Loading count by one and emits it to the flow, then returns 0; failure
 * rethrows the task's exception.
 */
package com.eltevio.emoji.emojiMaker.data

import android.util.Log
import com.google.firebase.storage.StorageReference
import com.eltevio.emoji.emojiMaker.data.FireBaseStickerRepository.State
import com.eltevio.emoji.emojiMaker.data.FireBaseStickerRepository.StickerDownloadTask
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

suspend fun FireBaseStickerRepository.downloadStickerFile(
    task: StickerDownloadTask<StorageReference, File>,
    scope: CoroutineScope,
    current: AtomicReference<State.Loading>,
    stateMutable: MutableStateFlow<State>
): Int = suspendCoroutine { con ->
    task.from.getFile(task.to).addOnSuccessListener {
        Log.d("StickerRepository", "startPreload: Success")
        // emit suspends but the listener can't, so the count update is launched and may land after
        // this call returns.
        scope.launch {
            current.run {
                val state = get()
                set(state.copy(current = state.current + 1))
                stateMutable.emit(get())
            }
        }
        con.resume(0)
    }.addOnFailureListener {
        Log.e("StickerRepository", "getFile ${task.to.name} onFailure ", it)
        con.resumeWithException(it)
    }
}
