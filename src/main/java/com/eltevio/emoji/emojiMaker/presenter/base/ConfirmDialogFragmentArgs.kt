/*
 * Holds the confirm dialog's arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys requestKey, title, message, positiveLabel and negativeLabel. On
 * the way in, the three required strings must be present and non-null, otherwise
 * IllegalArgumentException is thrown. The two labels may be absent or null, and then stay null.
 * ConfirmDialogFragment obtains an instance through navArgs(), which builds it from the fragment's
 * arguments bundle.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ConfirmDialogFragmentArgs(
  val requestKey: String,
  val title: String,
  val message: String,
  val positiveLabel: String? = null,
  val negativeLabel: String? = null,
) : NavArgs {
  /**
   * Writes all five keys, null labels included, so fromBundle on the result gives back an equal
   * object. A null positiveLabel is stored as a present key with a null value and is read back as
   * null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("requestKey", this.requestKey)
    result.putString("title", this.title)
    result.putString("message", this.message)
    result.putString("positiveLabel", this.positiveLabel)
    result.putString("negativeLabel", this.negativeLabel)
    return result
  }

  /**
   * Mirrors toBundle, storing the same five keys with null labels kept as present null entries, so
   * fromSavedStateHandle can restore an equal object.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("requestKey", this.requestKey)
    result.set("title", this.title)
    result.set("message", this.message)
    result.set("positiveLabel", this.positiveLabel)
    result.set("negativeLabel", this.negativeLabel)
    return result
  }

  companion object {
    /**
     * Checks the required keys in the order requestKey, title, message, so the first bad one
     * decides the exception. For example, a bundle with requestKey and message but no title fails
     * on title with the "missing" text. A bundle that maps title to null fails with the "non-null"
     * text instead.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmDialogFragmentArgs {
      // Makes the bundle use this class's loader when it unparcels its values.
      bundle.classLoader = ConfirmDialogFragmentArgs::class.java.classLoader
      val __requestKey : String?
      if (bundle.containsKey("requestKey")) {
        __requestKey = bundle.getString("requestKey")
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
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
      // For an optional label, an absent key and a key mapped to null both give null, which
      // ConfirmDialogFragment then replaces with its default button text.
      val __positiveLabel : String?
      if (bundle.containsKey("positiveLabel")) {
        __positiveLabel = bundle.getString("positiveLabel")
      } else {
        __positiveLabel = null
      }
      val __negativeLabel : String?
      if (bundle.containsKey("negativeLabel")) {
        __negativeLabel = bundle.getString("negativeLabel")
      } else {
        __negativeLabel = null
      }
      return ConfirmDialogFragmentArgs(__requestKey, __title, __message, __positiveLabel,
          __negativeLabel)
    }

    /**
     * Applies the same required and optional rules as fromBundle, reading each key from a
     * SavedStateHandle instead of a Bundle.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfirmDialogFragmentArgs {
      val __requestKey : String?
      if (savedStateHandle.contains("requestKey")) {
        __requestKey = savedStateHandle["requestKey"]
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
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
      val __positiveLabel : String?
      if (savedStateHandle.contains("positiveLabel")) {
        __positiveLabel = savedStateHandle["positiveLabel"]
      } else {
        __positiveLabel = null
      }
      val __negativeLabel : String?
      if (savedStateHandle.contains("negativeLabel")) {
        __negativeLabel = savedStateHandle["negativeLabel"]
      } else {
        __negativeLabel = null
      }
      return ConfirmDialogFragmentArgs(__requestKey, __title, __message, __positiveLabel,
          __negativeLabel)
    }
  }
}
