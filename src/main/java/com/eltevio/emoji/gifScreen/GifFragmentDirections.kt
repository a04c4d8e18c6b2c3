/*
 * Builds the NavDirections for each action that leaves the gif screen. Companion functions return
 * one of three things: an ActionOnlyNavDirections that carries only an action id, a private data
 * class that also packs arguments into a Bundle, or the result of a NavGraphDirections call for
 * actions shared across the graph. The keys "data", "emojy", "gif" and "emojiId" are fixed
 * strings, so renaming one changes what the destination receives. The private constructor leaves
 * the companion as the only way in.
 */
package com.eltevio.emoji.gifScreen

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

class GifFragmentDirections private constructor() {
  /**
   * Any of the three values may be null, and a null is still written under its key. Being a data
   * class, two instances with equal fields compare equal.
   */
  private data class ActionGifFragmentToItemDetailsFragment(
    val `data`: TimelineItem?,
    val emojy: EmojyItem?,
    val gif: GifItem?
  ) : NavDirections {
    override val actionId: Int = R.id.action_gifFragment_to_itemDetailsFragment

    /**
     * The getter builds a new Bundle on every read, so changes made to a returned Bundle do not
     * carry over to the next read.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The choice is made at runtime on the declared class. Parcelable is checked first, so a
        // class that implements both interfaces is stored as Parcelable. A class that implements
        // neither throws UnsupportedOperationException when the arguments are read.
        if (Parcelable::class.java.isAssignableFrom(TimelineItem::class.java)) {
          result.putParcelable("data", this.data as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TimelineItem::class.java)) {
          result.putSerializable("data", this.data as Serializable?)
        } else {
          throw UnsupportedOperationException(TimelineItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same rule as for data, applied to the emoji argument.
        if (Parcelable::class.java.isAssignableFrom(EmojyItem::class.java)) {
          result.putParcelable("emojy", this.emojy as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EmojyItem::class.java)) {
          result.putSerializable("emojy", this.emojy as Serializable?)
        } else {
          throw UnsupportedOperationException(EmojyItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same rule again, applied to the gif argument.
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
   * If no id is given, emojiId is 0. Because putInt always writes it, the key is present even for
   * the default.
   */
  private data class ActionGifFragmentToEmojiMakerFragment(
    val emojiId: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_gifFragment_to_emojiMakerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("emojiId", this.emojiId)
        return result
      }
  }

  companion object {
    /**
     * These actions pass no arguments, only their action id.
     */
    fun actionGifFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gifFragment_to_mainFragment)

    fun actionGifFragmentToFavFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gifFragment_to_favFragment)

    fun actionGifFragmentToWallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gifFragment_to_wallFragment)

    fun actionGifFragmentToOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gifFragment_to_optionsFragment)

    /**
     * GifFragment.chooseItem calls this with a null emojy and the stored gif record.
     */
    fun actionGifFragmentToItemDetailsFragment(
      `data`: TimelineItem?,
      emojy: EmojyItem?,
      gif: GifItem?
    ): NavDirections = ActionGifFragmentToItemDetailsFragment(data, emojy, gif)

    fun actionGifFragmentToBaseBilling(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gifFragment_to_baseBilling)

    fun actionGifFragmentToEmojiMakerFragment(emojiId: Int = 0): NavDirections =
        ActionGifFragmentToEmojiMakerFragment(emojiId)

    /**
     * Dialog actions forward to NavGraphDirections with their arguments in the same order.
     */
    fun showErrorAction(title: String, message: String): NavDirections =
        NavGraphDirections.showErrorAction(title, message)

    /**
     * Labels left as null are passed on as null.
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

    /**
     * Forwards to the graph-level billing action, not to R.id.action_gifFragment_to_baseBilling,
     * which actionGifFragmentToBaseBilling uses.
     */
    fun billingViewAction(): NavDirections = NavGraphDirections.billingViewAction()
  }
}
