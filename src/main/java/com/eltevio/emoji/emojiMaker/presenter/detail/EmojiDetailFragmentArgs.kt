/*
 * Holds the detail screen's single navigation argument, emojiId, and moves it to and from a Bundle
 * or a SavedStateHandle under the key "emojiId". Both readers throw IllegalArgumentException when
 * the key is absent, because the argument has no default.
 */
package com.eltevio.emoji.emojiMaker.presenter.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmojiDetailFragmentArgs(
    val emojiId: Int,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("emojiId", this.emojiId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("emojiId", this.emojiId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmojiDetailFragmentArgs {
            // The class loader is set on the bundle before any value is read.
            bundle.classLoader = EmojiDetailFragmentArgs::class.java.classLoader
            val __emojiId : Int
            // getInt returns 0 for a missing key, so containsKey is what tells an absent id apart
            // from an id of 0.
            if (bundle.containsKey("emojiId")) {
                __emojiId = bundle.getInt("emojiId")
            } else {
                throw IllegalArgumentException("Required argument \"emojiId\" is missing and does not have an android:defaultValue")
            }
            return EmojiDetailFragmentArgs(__emojiId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EmojiDetailFragmentArgs {
            val __emojiId : Int?
            if (savedStateHandle.contains("emojiId")) {
                __emojiId = savedStateHandle["emojiId"]
                // A key that is present but holds null is rejected, because emojiId is a non-null
                // Int.
                if (__emojiId == null) {
                    throw IllegalArgumentException("Argument \"emojiId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"emojiId\" is missing and does not have an android:defaultValue")
            }
            return EmojiDetailFragmentArgs(__emojiId)
        }
    }
}
