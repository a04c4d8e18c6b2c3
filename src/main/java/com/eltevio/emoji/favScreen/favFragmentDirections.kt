/*
 * Builds the navigation requests the favourites screen can issue. Actions without arguments become
 * ActionOnlyNavDirections. Two private data classes pack their fields into a Bundle under fixed
 * keys. Dialog and billing actions are forwarded unchanged to NavGraphDirections. Callers reach
 * everything through the companion object, because the outer constructor and both data classes are
 * private. Each request pairs an action id from R.id with a Bundle, and the destination reads
 * values back under these same key names.
 */
package com.eltevio.emoji.favScreen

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

class favFragmentDirections private constructor() {
  /**
   * Carries up to three nullable items to the details screen, and any of them may be null. As a
   * data class, two requests holding equal items compare equal.
   */
  private data class ActionFavFragmentToItemDetailsFragment(
    public val `data`: TimelineItem?,
    public val emojy: EmojyItem?,
    public val gif: GifItem?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_favFragment_to_itemDetailsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read, so changing a returned Bundle never affects later
        // reads.
        val result = Bundle()
        // The put call is chosen by the declared class TimelineItem, not by the runtime value. A
        // null data therefore still goes through putParcelable or putSerializable and is stored as
        // a null entry under "data".
        if (Parcelable::class.java.isAssignableFrom(TimelineItem::class.java)) {
          result.putParcelable("data", this.data as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TimelineItem::class.java)) {
          result.putSerializable("data", this.data as Serializable?)
        } else {
          // Reached only when TimelineItem implements neither interface. Then reading arguments
          // throws, while creating the request does not.
          throw UnsupportedOperationException(TimelineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same choice is made for EmojyItem under the key "emojy".
        if (Parcelable::class.java.isAssignableFrom(EmojyItem::class.java)) {
          result.putParcelable("emojy", this.emojy as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EmojyItem::class.java)) {
          result.putSerializable("emojy", this.emojy as Serializable?)
        } else {
          throw UnsupportedOperationException(EmojyItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same choice is made for GifItem under the key "gif".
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

  /**
   * emojiId is 0 when the caller gives none. It is always written, so the destination always finds
   * an "emojiId" entry.
   */
  private data class ActionFavFragmentToEmojiMakerFragment(
    public val emojiId: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_favFragment_to_emojiMakerFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putInt("emojiId", this.emojiId)
        return result
      }
  }

  public companion object {
    /**
     * This destination takes no arguments, so the action id alone is enough.
     */
    public fun actionFavFragmentToGifFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favFragment_to_gifFragment)

    public fun actionFavFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favFragment_to_mainFragment)

    public fun actionFavFragmentToWallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favFragment_to_wallFragment)

    public fun actionFavFragmentToOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_favFragment_to_optionsFragment)

    public
        fun actionFavFragmentToItemDetailsFragment(
        `data`: TimelineItem?,
        emojy: EmojyItem?,
        gif: GifItem?,
    ): NavDirections = ActionFavFragmentToItemDetailsFragment(data, emojy, gif)

    public
        fun actionFavFragmentToEmojiMakerFragment(emojiId: Int = 0): NavDirections =
        ActionFavFragmentToEmojiMakerFragment(emojiId)

    /**
     * Dialog and billing actions are shared across the nav graph. These functions pass their
     * arguments through unchanged so that this screen can reach them from its own directions
     * object.
     */
    public
        fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    public
        fun showConfirmAction(
        requestKey: String,
        title: String,
        message: String,
        positiveLabel: String? = null,
        negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showConfirmAction(requestKey, title, message,
        positiveLabel, negativeLabel)

    /**
     * Parameter order differs from showConfirmAction: message and contentMessage come before an
     * optional title, while showConfirmAction takes a required title second.
     */
    public
        fun showCheckableConfirmDialog(
        requestKey: String,
        message: String,
        contentMessage: String,
        title: String? = null,
        positiveLabel: String? = null,
        negativeLabel: String? = null,
    ): NavDirections = NavGraphDirections.showCheckableConfirmDialog(requestKey, message,
        contentMessage, title, positiveLabel, negativeLabel)

    public fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
