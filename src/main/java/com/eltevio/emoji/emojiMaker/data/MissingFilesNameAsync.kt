/*
 * Runs the missing-file comparison in a child coroutine of the caller's scope and returns its
 * Deferred, tagged with the sticker type.
 */
package com.eltevio.emoji.emojiMaker.data

import com.eltevio.emoji.emojiMaker.data.base.StickerEntity
import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun missingFilesNameAsync(
    stickerFiles: List<FireBaseStickerRepository.StickerFile>,
    stickerEntities: List<StickerEntity>,
    stickerType: StickerType
): Deferred<FireBaseStickerRepository.DeferredResult<List<String>>> =
    coroutineScope {
        // An exception here cancels the enclosing scope and is rethrown by coroutineScope.
        async {
            missingFilesNameResult(
                stickerFiles,
                stickerEntities,
                stickerType
            )
        }
    }
