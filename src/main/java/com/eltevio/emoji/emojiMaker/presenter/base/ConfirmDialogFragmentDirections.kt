/*
 * Gives the confirm dialog the same four navigation actions as the checkable variant: error,
 * confirm, checkable confirm and billing. Each action is forwarded to NavGraphDirections and
 * returned as NavDirections. Nullable labels and the checkable title default to null and are
 * passed through unchanged.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections

class ConfirmDialogFragmentDirections private constructor() {
  companion object {
    fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections =
        NavGraphDirections.showConfirmAction(requestKey, title, message, positiveLabel,
            negativeLabel)

    fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections =
        NavGraphDirections.showCheckableConfirmDialog(requestKey, message, contentMessage, title,
            positiveLabel, negativeLabel)

    fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
