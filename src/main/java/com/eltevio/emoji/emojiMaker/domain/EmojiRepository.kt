/*
 * Suspending interface for listing, fetching, deleting and updating saved Emoji values by integer
 * id.
 */
package com.eltevio.emoji.emojiMaker.domain

import com.eltevio.emoji.emojiMaker.domain.base.Emoji

interface EmojiRepository {
    /**
     * Every saved emoji, never null.
     */
    suspend fun getAll(): List<Emoji>
    /**
     * The result is nullable, so callers must handle an id with no emoji.
     */
    suspend fun getEmoji(emojiId: Int): Emoji?
    suspend fun delete(emojiId: Int)
    suspend fun update(emoji: Emoji): Int
}
