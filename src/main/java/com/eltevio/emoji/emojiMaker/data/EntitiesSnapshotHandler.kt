package com.eltevio.emoji.emojiMaker.data

import com.google.firebase.firestore.DocumentSnapshot
import com.eltevio.emoji.emojiMaker.data.base.StickerEntity
import com.eltevio.emoji.emojiMaker.data.base.toEntity
import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class EntitiesSnapshotHandler(
    private val continuation: Continuation<List<StickerEntity>>,
    private val type: StickerType
) : Function1<DocumentSnapshot?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(snapshot: DocumentSnapshot?) {
        // Reads the "parts" field as a list of maps and resumes with one entity per map, each
        // tagged with the requested type. A missing document resumes with an empty list.
        snapshot
            ?.data
            ?.let { it["parts"] as List<Map<String, Any>> }
            ?.map { it.toEntity(type) }
            .let { continuation.resume(it ?: emptyList()) }
    }
}
