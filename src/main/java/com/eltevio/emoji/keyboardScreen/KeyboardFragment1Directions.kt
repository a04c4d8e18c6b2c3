/*
 * Supplies navigation directions for the keyboard screen. Four factories forward to the graph-wide
 * actions in NavGraphDirections with the same arguments and defaults, and one builds the local
 * action to the install-help destination.
 */
package com.eltevio.emoji.keyboardScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class KeyboardFragment1Directions private constructor() {
  companion object {
    fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()

    fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(requestKey, message, contentMessage,
        title, positiveLabel, negativeLabel)

    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message, positiveLabel,
        negativeLabel)

    fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    fun actionKeyboardFragmentToHowToInstallKeyboard(): NavDirections =
        ActionOnlyNavDirections(R.id.action_keyboardFragment_to_howToInstallKeyboard)
  }
}
