/*
 * Suspends on getEntitiesByType, then pairs the returned list with its type.
 */
package com.eltevio.emoji.emojiMaker.data

import com.eltevio.emoji.emojiMaker.domain.base.StickerType

internal suspend fun FireBaseStickerRepository.getEntitiesByTypeAsyncResult(type: StickerType) =
    FireBaseStickerRepository.DeferredResult(type, getEntitiesByType(type))
