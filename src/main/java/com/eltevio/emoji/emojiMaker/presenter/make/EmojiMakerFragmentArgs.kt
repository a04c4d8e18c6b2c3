/*
 * Carries a single integer emojiId between navigation Bundles and SavedStateHandles, defaulting to
 * 0 whenever the key is absent. The two writers use the same "emojiId" key that the two companion
 * readers look up, so a value written by either side can be read back by the matching reader.
 */
package com.eltevio.emoji.emojiMaker.presenter.make

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmojiMakerFragmentArgs(
    val emojiId: Int = 0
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
        fun fromBundle(bundle: Bundle): EmojiMakerFragmentArgs {
            bundle.setClassLoader(EmojiMakerFragmentArgs::class.java.classLoader)
            val __emojiId : Int
            // A missing key yields 0, the same as the constructor default, so an empty Bundle
            // gives EmojiMakerFragmentArgs(0).
            if (bundle.containsKey("emojiId")) {
                __emojiId = bundle.getInt("emojiId")
            } else {
                __emojiId = 0
            }
            return EmojiMakerFragmentArgs(__emojiId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmojiMakerFragmentArgs {
            val __emojiId : Int?
            if (savedStateHandle.contains("emojiId")) {
                __emojiId = savedStateHandle["emojiId"]
                // A key that is present but mapped to null is rejected, not defaulted; only an
                // absent key falls back to 0.
                if (__emojiId == null) {
                    throw IllegalArgumentException("Argument \"emojiId\" of type integer does not support null values")
                }
            } else {
                __emojiId = 0
            }
            return EmojiMakerFragmentArgs(__emojiId)
        }
    }
}
