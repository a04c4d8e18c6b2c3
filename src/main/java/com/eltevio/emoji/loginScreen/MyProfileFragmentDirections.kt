/*
 * Supplies NavDirections for the actions leaving the my-profile destination, with the same shape
 * as the login directions. Plain actions wrap an action id with no arguments. The dialog and
 * billing methods delegate to NavGraphDirections for graph-wide actions that take arguments.
 */
package com.eltevio.emoji.loginScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

/**
 * Only the companion is usable, because the constructor is private.
 */
class MyProfileFragmentDirections private constructor() {
  companion object {
    /**
     * Each of these returns an action id with an empty arguments bundle.
     */
    public fun actionMyProfileFragmentToOptionsFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_myProfileFragment_to_optionsFragment)
    public fun actionMyProfileFragmentToNewUserFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_myProfileFragment_to_newUserFragment)
    public fun actionMyProfileFragmentToWallFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_myProfileFragment_to_wallFragment)
    public fun actionMyProfileFragmentToMainFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_myProfileFragment_to_mainFragment)
    /**
     * The arguments pass through unchanged to the graph-level action.
     */
    public fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)
    public fun showConfirmAction(
        requestKey: String,
        title: String,
        message: String,
        positiveLabel: String? = null,
        negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
        positiveLabel, negativeLabel)
    /**
     * The title and both labels default to null.
     */
    public fun showCheckableConfirmDialog(
        requestKey: String,
        message: String,
        contentMessage: String,
        title: String? = null,
        positiveLabel: String? = null,
        negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(requestKey, message, contentMessage,
        title, positiveLabel, negativeLabel)
    public fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
