/*
 * Suspending interface that loads stickers, either grouped by StickerType or for one type, and
 * loads a default Emoji. Each call wraps its result in FetchResult, so callers branch on Success,
 * which holds the value, or on Error, which holds a FetchError.
 */
package com.eltevio.emoji.emojiMaker.domain

import com.eltevio.emoji.emojiMaker.domain.base.Emoji
import com.eltevio.emoji.emojiMaker.domain.base.Sticker
import com.eltevio.emoji.emojiMaker.domain.base.StickerType

interface StickerRepository {
    suspend fun getStickersMap(): FetchResult<Map<StickerType, List<Sticker>>>
    suspend fun getStickers(stickerType: StickerType): FetchResult<List<Sticker>>
    suspend fun getDefaultEmoji(): FetchResult<Emoji>

    /**
     * The out variance lets a result of a subtype stand where a result of its supertype is
     * expected.
     */
    sealed class FetchResult<out T> {
        data class Success<T>(val value: T) : FetchResult<T>()
        // Error carries no value, so its T only fixes the declared result type.
        data class Error<T>(val error: FetchError) : FetchResult<T>()
    }

    sealed class FetchError {
        object Unknown : FetchError()
        object Connection : FetchError()

        // The server has responded with an error instead of the requested data.
        object Server : FetchError()
    }
}
