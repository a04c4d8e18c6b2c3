/*
 * Collects NavDirections for leaving the instructions dialog. Three argument-free actions wrap
 * fixed action ids for the options, keyboard selection and detailed screens. The error, confirm,
 * checkable confirm and billing actions forward to NavGraphDirections, so the dialog exposes them
 * under its own class. Nothing is stored, so each call only returns a new directions object.
 */
package com.eltevio.emoji.gboardInstructions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

class GboardInstructionsFragmentDirections private constructor() {
    companion object {
        fun actionGboardInstructionsFragmentToOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gboardInstructionsFragment_to_optionsFragment)
        
        /**
         * Uses the same action id that GboardInstructionsFragment passes straight to navigate for
         * its button, so calling this instead gives the same move.
         */
        fun actionGboardInstructionsFragmentToGboardSelectFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gboardInstructionsFragment_to_gboardSelectFragment)
        
        /**
         * Matches the action id used when the instructions text is tapped.
         */
        fun actionGboardInstructionsFragmentToDetailedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gboardInstructionsFragment_to_detailedFragment)
        
        fun showErrorAction(
            title: String,
            message: String
        ): NavDirections = NavGraphDirections.showErrorAction(
                title,
                message
        )
        
        /**
         * positiveLabel and negativeLabel default to null and are forwarded exactly as given.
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
