/*
 * Builds the navigation directions for the app's error, confirm, checkable-confirm and billing
 * destinations. Callers use the companion factories, which wrap their arguments in private data
 * classes. The navigation component then reads each one's actionId and arguments. Each getter
 * packs the fields into a Bundle under string keys, which the destination must read back under the
 * same names.
 */
package com.eltevio.emoji

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

@Suppress("unused")
class NavGraphDirections private constructor() {
  /**
   * The factories return the NavDirections interface, so callers never depend on the private
   * classes.
   */
  companion object {
    fun showErrorAction(title: String, message: String): NavDirections =
        ShowErrorAction(title, message)

    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections =
        ShowConfirmAction(requestKey, title, message, positiveLabel, negativeLabel)

    fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections =
        ShowCheckableConfirmDialog(requestKey, message, contentMessage, title,
            positiveLabel, negativeLabel)

    /**
     * Billing carries no arguments, so the library's ActionOnlyNavDirections is enough here.
     */
    fun billingViewAction(): NavDirections = ActionOnlyNavDirections(R.id.billingViewAction)
  }

  private data class ShowErrorAction(
    val title: String,
    val message: String
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.showErrorAction
    /**
     * Computed on every access, so each caller gets a new Bundle and changing it leaves this
     * object untouched.
     */
    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putString("title", title)
          putString("message", message)
        }
      }
  }

  private data class ShowConfirmAction(
    val requestKey: String,
    val title: String,
    val message: String,
    val positiveLabel: String? = null,
    val negativeLabel: String? = null
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.showConfirmAction
    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putString("requestKey", requestKey)
          putString("title", title)
          putString("message", message)
          // A null label is still stored under its key with a null value, so the destination finds
          // the key present but must handle null.
          putString("positiveLabel", positiveLabel)
          putString("negativeLabel", negativeLabel)
        }
      }
  }

  private data class ShowCheckableConfirmDialog(
    val requestKey: String,
    val message: String,
    val contentMessage: String,
    val title: String? = null,
    val positiveLabel: String? = null,
    val negativeLabel: String? = null
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.showCheckableConfirmDialog
    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putString("requestKey", requestKey)
          // Title is optional here, unlike ShowConfirmAction, but it uses the same key, so a
          // destination reading it must allow null.
          putString("title", title)
          putString("message", message)
          putString("contentMessage", contentMessage)
          putString("positiveLabel", positiveLabel)
          putString("negativeLabel", negativeLabel)
        }
      }
  }
}
