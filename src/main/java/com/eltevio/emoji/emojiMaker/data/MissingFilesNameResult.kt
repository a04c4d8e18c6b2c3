package com.eltevio.emoji.emojiMaker.data

import com.eltevio.emoji.emojiMaker.data.base.StickerEntity
import com.eltevio.emoji.emojiMaker.domain.base.StickerType

/*
 Image names referenced by the entities that have no matching file
 */
internal fun missingFilesNameResult(
    stickerFiles: List<FireBaseStickerRepository.StickerFile>,
    stickerEntities: List<StickerEntity>,
    stickerType: StickerType
): FireBaseStickerRepository.DeferredResult<List<String>> =
    FireBaseStickerRepository.DeferredResult(
        stickerType,
        stickerEntities
            .map { it.imageName }
            .toSet()
            .subtract(
                stickerFiles
                    .map { it.name }
                    .toSet()
            )
            .toList()
    )
