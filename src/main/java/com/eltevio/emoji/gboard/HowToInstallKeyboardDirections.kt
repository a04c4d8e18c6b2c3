/*
 * Builds NavDirections objects for each navigation that can start from the keyboard-install
 * screen, so callers pass an object to NavController.navigate instead of a raw action id. The two
 * local actions take no arguments and only wrap a fixed action id. The dialog and billing actions
 * forward to NavGraphDirections, which holds the actions shared across the graph. Because the
 * shared actions keep the same signatures here, a call site does not need to know where an action
 * is defined.
 */
package com.eltevio.emoji.gboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class HowToInstallKeyboardDirections private constructor() {
    companion object {
        fun actionHowToInstallKeyboardToOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_howToInstallKeyboard_to_optionsFragment)
        
        fun actionHowToInstallKeyboardToKeyboardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_howToInstallKeyboard_to_keyboardFragment)
        
        /**
         * Passes both strings through unchanged; any packing into arguments happens inside
         * NavGraphDirections.
         */
        fun showErrorAction(
            title: String,
            message: String
        ): NavDirections = NavGraphDirections.showErrorAction(
                title,
                message
        )
        
        /**
         * Both labels default to null, so callers may leave them out, and null is then forwarded
         * as is.
         */
        fun showConfirmAction(
            requestKey: String,
            title: String,
            message: String,
            positiveLabel: String? = null,
            negativeLabel: String? = null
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
            negativeLabel: String? = null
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
