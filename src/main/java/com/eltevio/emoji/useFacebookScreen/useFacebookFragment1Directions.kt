/*
 * Navigation direction factories for useFacebookFragment1. They give one action local to this
 * screen, plus shortcuts that forward to global actions in NavGraphDirections for the error,
 * confirm, checkable-confirm and billing destinations. The private constructor leaves the
 * companion as the only entry point.
 */
package com.eltevio.emoji.useFacebookScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class useFacebookFragment1Directions private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, with no arguments.
     */
    fun actionUseFacebookFragment1ToUseFacebookParent(): NavDirections =
        ActionOnlyNavDirections(R.id.action_useFacebookFragment1_to_useFacebookParent)

    fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    /**
     * Null labels are passed through unchanged; NavGraphDirections decides what they mean.
     */
    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message, positiveLabel, negativeLabel)

    /**
     * Here title comes after message and contentMessage and is optional, unlike in
     * showConfirmAction.
     */
    fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(requestKey, message, contentMessage, title,
        positiveLabel, negativeLabel)

    fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
