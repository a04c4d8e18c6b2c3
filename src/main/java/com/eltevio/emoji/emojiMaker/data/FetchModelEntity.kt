package com.eltevio.emoji.emojiMaker.data

import com.eltevio.emoji.emojiMaker.data.base.StickerEntity
import com.eltevio.emoji.emojiMaker.data.base.toEntity
import com.eltevio.emoji.emojiMaker.domain.base.Constants
import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Keys are StickerType ordinals, plus -1 for the placeholder. A failed fetch rethrows its
 * exception; a missing document gives an empty map.
 */
suspend fun FireBaseStickerRepository.fetchModelEntity(
    model: String,
    timeMillis: Long
): Map<Int, StickerEntity> = suspendCoroutineWithTimeout(timeMillis) { con ->
    collectionReference.document(model).get().addOnSuccessListener { snap ->
        val data = snap.data ?: return@addOnSuccessListener con.resume(emptyMap())
        val map = mutableMapOf<Int, StickerEntity>()
        // Reordering StickerType changes the keys.
        StickerType.values().forEach { stickerType ->
            @Suppress("UNCHECKED_CAST")
            map[stickerType.ordinal] = (data[getModelDocumentKey(stickerType)] as Map<String, Any>).toEntity(
                stickerType
            )
        }
        // The placeholder entity is stored under key -1
        @Suppress("UNCHECKED_CAST")
        map[Constants.PLACE_HOLDER_MARKER] = (data["placeholder"] as Map<String, Any>).toEntity(StickerType.Head)
            .apply {
                imageName = "\"\""
            }
        con.resume(map)
    }.addOnFailureListener {
        con.resumeWithException(it)
    }
}
