/*
 * Interface for storing a Boolean unsaved-state flag and deciding whether the dialog shows.
 */
package com.eltevio.emoji.emojiMaker.domain

interface EmojiMakePreferences {
    fun setupUnsavedState(state: Boolean)
    fun showUnsavedStateDialog(): Boolean
}
