/*
 * Supplies the navigation directions for leaving the new-user screen. The login and profile
 * actions carry only an action id. The dialog and billing actions are global ones, forwarded
 * unchanged to NavGraphDirections so callers can reach them through this class.
 */
package com.eltevio.emoji.loginScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

/**
 * The constructor is private, so callers use only the companion's factory functions and nothing
 * here creates an instance.
 */
class NewUserFragmentDirections private constructor() {
  companion object {
    fun actionNewUserFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newUserFragment_to_loginFragment)

    fun actionNewUserFragmentToMyProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newUserFragment_to_myProfileFragment)

    fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    /**
     * Both label arguments default to null and are forwarded as given.
     */
    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections =
        NavGraphDirections.showConfirmAction(requestKey, title, message, positiveLabel,
            negativeLabel)

    fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections =
        NavGraphDirections.showCheckableConfirmDialog(
 requestKey, message, contentMessage, title,
            positiveLabel, negativeLabel)

    fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
