package com.eltevio.emoji.emojiMaker.domain

import com.eltevio.emoji.emojiMaker.domain.base.Emoji

interface EmojiRepository {
    /**
     * Entries are nullable, so callers must filter nulls before using them.
     */
    suspend fun getAll(): List<Emoji?>
    suspend fun getEmoji(emojiId: Int): Emoji?
    suspend fun delete(emojiId: Int)
    suspend fun update(emoji: Emoji): Int
}
