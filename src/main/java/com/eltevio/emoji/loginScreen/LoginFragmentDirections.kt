/*
 * Supplies NavDirections for each navigation action leaving the login destination, for use with
 * findNavController().navigate. The action-only methods wrap a single action id and carry no
 * arguments. The dialog and billing methods forward to NavGraphDirections, so graph-wide actions
 * are also reachable from here. The class cannot be instantiated, and all access goes through its
 * companion.
 */
package com.eltevio.emoji.loginScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class LoginFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id and an empty arguments bundle.
     */
    public fun actionLoginFragmentToOptionsFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_loginFragment_to_optionsFragment)
    public fun actionLoginFragmentToBaseBilling(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_loginFragment_to_baseBilling)
    public fun actionLoginFragmentToMainFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_loginFragment_to_mainFragment)
    public fun actionLoginFragmentToWallFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_loginFragment_to_wallFragment)
    public fun actionLoginFragmentToNewUserFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_loginFragment_to_newUserFragment)
    public fun actionLoginFragmentToWallFragment2(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_loginFragment_to_wallFragment2)
    public fun actionLoginFragmentToMainFragment2(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_loginFragment_to_mainFragment2)
    /**
     * Forwards its arguments unchanged to the graph-level action.
     */
    public fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)
    /**
     * Both button labels default to null when the caller omits them.
     */
    public fun showConfirmAction(
        requestKey: String,
        title: String,
        message: String,
        positiveLabel: String? = null,
        negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
        positiveLabel, negativeLabel)
    /**
     * The title is optional here, unlike in showConfirmAction, and defaults to null along with
     * both labels.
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
