/*
 * Loads the sticker entities for one type from the Firestore document named after its parent
 * catalog, suspending until the document read succeeds or fails.
 */
package com.eltevio.emoji.emojiMaker.data

import android.util.Log
import com.eltevio.emoji.emojiMaker.data.base.StickerEntity
import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

internal suspend fun FireBaseStickerRepository.fetchEntitiesByType(type: StickerType): List<StickerEntity> =
    suspendCancellableCoroutine { continuation ->
        try {
            Log.d("StickerRepository", "getEntitiesByType: start")
            // On success, the snapshot handler resumes with the parsed entities; on failure, the
            // failure handler resumes with the exception.
            collectionReference.document(getParentCatalogName(type))
                .get()
                .addOnSuccessListener(EntitiesSnapshotHandler(continuation, type)::invoke)
                .addOnFailureListener(EntitiesFailureHandler(continuation))
        } catch (e: Throwable) {
            // Anything thrown while building the request resumes the caller with that exception.
            continuation.resumeWithException(e)
        }
    }
