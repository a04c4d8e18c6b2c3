/*
 * Navigation directions for the upload screen. The only local action leads to the wall fragment;
 * the other functions pass straight through to the app-wide NavGraphDirections so that global
 * dialogs and the billing view can be reached from here. The private constructor leaves the
 * companion functions as the only entry points.
 */
package com.eltevio.emoji.wallScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class UploadImageFragmentDirections private constructor() {
  companion object {
    /**
     * The action carries no arguments, so an ActionOnlyNavDirections with just the action id is
     * enough.
     */
    fun actionUploadImageFragmentToWallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_uploadImageFragment_to_wallFragment)

    fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    /**
     * The optional labels default to null and are passed through unchanged to the global action.
     */
    fun showConfirmAction(
        requestKey: String,
        title: String,
        message: String,
        positiveLabel: String? = null,
        negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(
        requestKey,
        title,
        message,
        positiveLabel,
        negativeLabel
        )

    fun showCheckableConfirmDialog(
        requestKey: String,
        message: String,
        contentMessage: String,
        title: String? = null,
        positiveLabel: String? = null,
        negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(
        requestKey,
        message,
        contentMessage,
        title,
        positiveLabel,
        negativeLabel
        )

    fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
