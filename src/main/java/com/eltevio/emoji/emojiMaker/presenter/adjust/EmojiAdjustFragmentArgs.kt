/*
 * Carries the single required integer emojiId for the adjust screen and converts it to and from a
 * Bundle or a SavedStateHandle under the same "emojiId" key. The writers and readers must agree on
 * that key string. Both readers throw IllegalArgumentException when the key is absent, and the
 * SavedStateHandle reader also rejects a stored null.
 */
package com.eltevio.emoji.emojiMaker.presenter.adjust

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmojiAdjustFragmentArgs(
    val emojiId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("emojiId", this.emojiId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("emojiId", this.emojiId)
        return result
    }

    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): EmojiAdjustFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = EmojiAdjustFragmentArgs::class.java.classLoader
            val __emojiId : Int
            // Checked with containsKey because Bundle.getInt returns 0 for an absent key, which
            // could not be told apart from a real id of 0.
            if (bundle.containsKey("emojiId")) {
                __emojiId = bundle.getInt("emojiId")
            } else {
                throw IllegalArgumentException("Required argument \"emojiId\" is missing and does not have an android:defaultValue")
            }
            return EmojiAdjustFragmentArgs(__emojiId)
        }

        @JvmStatic
        @JvmName("fromSavedStateHandle")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmojiAdjustFragmentArgs {
            val __emojiId : Int?
            if (savedStateHandle.contains("emojiId")) {
                __emojiId = savedStateHandle["emojiId"]
                // The handle holds boxed values, so a key that is present but null has to be
                // rejected separately from a missing key.
                if (__emojiId == null) {
                    throw IllegalArgumentException("Argument \"emojiId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"emojiId\" is missing and does not have an android:defaultValue")
            }
            return EmojiAdjustFragmentArgs(__emojiId)
        }
    }
}
