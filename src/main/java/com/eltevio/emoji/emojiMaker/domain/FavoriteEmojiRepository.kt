/*
 * Interface that adds favourite emojis with a path, removes them, and queries them by string id.
 */
package com.eltevio.emoji.emojiMaker.domain

import com.eltevio.emoji.emojiMaker.domain.base.Emoji

interface FavoriteEmojiRepository {
    fun add(emoji: Emoji, path: String)
    fun remove(id: String)
    /**
     * Returns a nullable String rather than a Boolean.
     */
    fun isInFavourites(id: String): String?
}
