/*
 * Exposes the navigation actions reachable from the checkable confirm dialog. Each companion
 * function forwards its arguments unchanged to the matching global action in NavGraphDirections
 * and returns the NavDirections for a NavController. The private constructor leaves these
 * functions as the only entry points.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections

class CheckableConfirmDialogFragmentDirections private constructor() {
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

    /**
     * Unlike showConfirmAction, title is optional here and comes after message and contentMessage.
     */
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
