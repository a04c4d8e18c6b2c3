/*
 * Builds the navigation directions available from the main screen. Most actions carry only a
 * destination action id. The item-details action is a private data class that packs three nullable
 * model objects into a Bundle each time its arguments are read. The global dialog and billing
 * actions are forwarded unchanged to NavGraphDirections.
 */
package com.eltevio.emoji.mainScreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.GifItem
import com.eltevio.emoji.mainScreen.model.TimelineItem
import java.io.Serializable

class MainFragmentDirections private constructor() {
  /**
   * Being a data class, two instances holding equal data, emojy and gif values compare equal.
   */
  private data class ActionMainFragmentToItemDetailsFragment(
    val data: TimelineItem?,
    val emojy: EmojyItem?,
    val gif: GifItem?
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_itemDetailsFragment

    /**
     * Computed on every read, so each access builds a fresh Bundle from the current fields.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each value is stored according to the interface its declared type implements, with
        // Parcelable checked before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither throws UnsupportedOperationException when the
        // arguments are read, not when the action is created. Null values pass because the casts
        // are to nullable types.
        if (Parcelable::class.java.isAssignableFrom(TimelineItem::class.java)) {
          // The keys data, emojy and gif must match the argument names declared for the
          // destination.
          result.putParcelable("data", this.data as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TimelineItem::class.java)) {
          result.putSerializable("data", this.data as Serializable?)
        } else {
          throw UnsupportedOperationException(TimelineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(EmojyItem::class.java)) {
          result.putParcelable("emojy", this.emojy as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EmojyItem::class.java)) {
          result.putSerializable("emojy", this.emojy as Serializable?)
        } else {
          throw UnsupportedOperationException(EmojyItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(GifItem::class.java)) {
          result.putParcelable("gif", this.gif as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GifItem::class.java)) {
          result.putSerializable("gif", this.gif as Serializable?)
        } else {
          throw UnsupportedOperationException(GifItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries the action id with an empty argument bundle.
     */
    fun actionMainFragmentToWelcomeFragment1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_welcomeFragment1)

    fun actionMainFragmentToGifFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_gifFragment)

    fun actionMainFragmentToFavFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_favFragment)

    fun actionMainFragmentToWallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_wallFragment)

    fun actionMainFragmentToWallFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_wallFragment2)

    fun actionMainFragmentToOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_optionsFragment)

    /**
     * Any of the three values may be null, and MainFragment passes null for gif.
     */
    fun actionMainFragmentToItemDetailsFragment(
      data: TimelineItem?,
      emojy: EmojyItem?,
      gif: GifItem?
    ): NavDirections = ActionMainFragmentToItemDetailsFragment(data, emojy, gif)

    fun actionMainFragmentToWallFragment3(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_wallFragment3)

    fun actionMainFragmentToBaseBilling(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_baseBilling)

    fun actionMainFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_loginFragment)

    fun emojiMainViewAction(): NavDirections =
        ActionOnlyNavDirections(R.id.emojiMainViewAction)

    /**
     * These delegate to the graph's global actions, so they build the same directions as
     * NavGraphDirections does.
     */
    fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    fun showConfirmAction(
      requestKey: String,
      title: String,
      message: String,
      positiveLabel: String? = null,
      negativeLabel: String? = null
    ): NavDirections =
        NavGraphDirections.showConfirmAction(requestKey, title, message, positiveLabel,
            negativeLabel)

    /**
     * title and both labels default to null, while requestKey, message and contentMessage are
     * required.
     */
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
