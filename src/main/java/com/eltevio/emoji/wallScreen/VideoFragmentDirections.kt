/*
 * Builds the navigation targets that can be reached from the video screen: one action back to the
 * wall screen, plus the shared error, confirm, checkable-confirm and billing actions, which are
 * passed through to NavGraphDirections unchanged. The private constructor leaves only the
 * companion functions usable.
 */
package com.eltevio.emoji.wallScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class VideoFragmentDirections private constructor() {
  companion object {
    fun actionVideoFragmentToWallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_videoFragment_to_wallFragment)

    fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    /**
     * The two labels are optional and default to null; they are forwarded exactly as given.
     */
    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
            positiveLabel, negativeLabel)

    fun showCheckableConfirmDialog(
      requestKey: String,
      message: String,
      contentMessage: String,
      title: String? = null,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(requestKey, message,
            contentMessage, title, positiveLabel, negativeLabel)

    fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
