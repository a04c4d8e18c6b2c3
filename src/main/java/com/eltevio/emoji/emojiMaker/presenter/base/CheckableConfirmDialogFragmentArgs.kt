/*
 * Holds the dialog's arguments: three required strings (requestKey, message, contentMessage) and
 * three optional ones (title, positiveLabel, negativeLabel) that default to null. toBundle and
 * toSavedStateHandle write all six values under their property names, and fromBundle and
 * fromSavedStateHandle read them back, so the key strings in each pair must match. The readers
 * throw IllegalArgumentException when a required key is missing or holds null. An optional key
 * that is missing or holds null becomes null. The constructor takes the required values first, so
 * the readers pass title after contentMessage.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class it compares by all six values, so two instances read from the same bundle are
 * equal.
 */
data class CheckableConfirmDialogFragmentArgs(
    val requestKey: String,
    val message: String,
    val contentMessage: String,
    val title: String? = null,
    val positiveLabel: String? = null,
    val negativeLabel: String? = null
) : NavArgs {
    /**
     * Optional values are written even when null, so their keys exist afterwards; fromBundle then
     * reads them as null instead of missing, which gives the same result.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putString("title", this.title)
        result.putString("message", this.message)
        result.putString("contentMessage", this.contentMessage)
        result.putString("positiveLabel", this.positiveLabel)
        result.putString("negativeLabel", this.negativeLabel)
        return result
    }

    /**
     * Uses the same six keys as toBundle, so the stored values can be read back by
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("requestKey", this.requestKey)
        result.set("title", this.title)
        result.set("message", this.message)
        result.set("contentMessage", this.contentMessage)
        result.set("positiveLabel", this.positiveLabel)
        result.set("negativeLabel", this.negativeLabel)
        return result
    }

    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): CheckableConfirmDialogFragmentArgs {
            // Sets this class's loader on the bundle before any read.
            bundle.classLoader = CheckableConfirmDialogFragmentArgs::class.java.classLoader
            // Each required string follows the same pattern: a missing key and a key holding null
            // each throw, with different messages, so the two cases can be told apart.
            val __requestKey : String?
            if (bundle.containsKey("requestKey")) {
                __requestKey = bundle.getString("requestKey")
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            // Optional title: a missing key and a stored null both yield null.
            val __title : String? = if (bundle.containsKey("title")) {
                bundle.getString("title")
            } else {
                null
            }
            val __message : String?
            if (bundle.containsKey("message")) {
                __message = bundle.getString("message")
                if (__message == null) {
                    throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            val __contentMessage : String?
            if (bundle.containsKey("contentMessage")) {
                __contentMessage = bundle.getString("contentMessage")
                if (__contentMessage == null) {
                    throw IllegalArgumentException("Argument \"contentMessage\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contentMessage\" is missing and does not have an android:defaultValue")
            }
            // A label stays null when absent, and CheckableConfirmDialogFragment then shows its
            // default button string in its place.
            val __positiveLabel : String? = if (bundle.containsKey("positiveLabel")) {
                bundle.getString("positiveLabel")
            } else {
                null
            }
            val __negativeLabel : String? = if (bundle.containsKey("negativeLabel")) {
                bundle.getString("negativeLabel")
            } else {
                null
            }
            // Example: a bundle holding only requestKey, message and contentMessage yields an
            // instance whose title and both labels are null.
            return CheckableConfirmDialogFragmentArgs(__requestKey, __message, __contentMessage,
                    __title, __positiveLabel, __negativeLabel)
        }

        @JvmStatic
        @JvmName("fromSavedStateHandle")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CheckableConfirmDialogFragmentArgs {
            // Matches fromBundle check for check, using contains in place of containsKey; no class
            // loader is set because no Bundle is read.
            val __requestKey : String?
            if (savedStateHandle.contains("requestKey")) {
                __requestKey = savedStateHandle["requestKey"]
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            // A missing title and a stored null title both end as null.
            val __title : String? = if (savedStateHandle.contains("title")) {
                savedStateHandle["title"]
            } else {
                null
            }
            val __message : String?
            if (savedStateHandle.contains("message")) {
                __message = savedStateHandle["message"]
                if (__message == null) {
                    throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            val __contentMessage : String?
            if (savedStateHandle.contains("contentMessage")) {
                __contentMessage = savedStateHandle["contentMessage"]
                if (__contentMessage == null) {
                    throw IllegalArgumentException("Argument \"contentMessage\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contentMessage\" is missing and does not have an android:defaultValue")
            }
            // The optional labels follow the same rule as title.
            val __positiveLabel : String? = if (savedStateHandle.contains("positiveLabel")) {
                savedStateHandle["positiveLabel"]
            } else {
                null
            }
            val __negativeLabel : String? = if (savedStateHandle.contains("negativeLabel")) {
                savedStateHandle["negativeLabel"]
            } else {
                null
            }
            // Passes values by position in the constructor's required-then-optional order, so
            // changing the property order means changing this call as well.
            return CheckableConfirmDialogFragmentArgs(__requestKey, __message, __contentMessage,
                    __title, __positiveLabel, __negativeLabel)
        }
    }
}
