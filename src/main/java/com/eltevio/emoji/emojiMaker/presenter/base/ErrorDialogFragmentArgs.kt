/*
 * Carries a title and a message for an error dialog as navigation arguments. fromBundle rebuilds
 * them from a Bundle and rejects a bundle in which either string is absent or null.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import android.os.Bundle
import androidx.navigation.NavArgs

data class ErrorDialogFragmentArgs(
  val title: String,
  val message: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ErrorDialogFragmentArgs {
      // Set before any read, so values are unparcelled with this class's loader.
      bundle.classLoader = ErrorDialogFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A key present with a null value fails with a different message than a missing key. title
        // is checked first, so a bundle that lacks both names title.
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
      return ErrorDialogFragmentArgs(__title, __message)
    }
  }
}
