/*
 * Loads one emoji by id and publishes it as a view item, together with the value the favorites
 * repository returns for that id. User taps are turned into one-shot ActionState events for the
 * fragment to act on. The fragment then calls back with a path to add or remove the favorite.
 * onInit must run first, because every tap handler does nothing while viewItem is null. Each
 * repository call runs in viewModelScope between showProgress and hideProgress.
 */
package com.eltevio.emoji.emojiMaker.presenter.detail

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eltevio.emoji.emojiMaker.domain.EmojiRepository
import com.eltevio.emoji.emojiMaker.domain.FavoriteEmojiRepository
import com.eltevio.emoji.emojiMaker.presenter.base.BaseViewModel
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItem
import com.eltevio.emoji.emojiMaker.presenter.base.SingleLiveEvent
import com.eltevio.emoji.emojiMaker.presenter.base.toModel
import com.eltevio.emoji.emojiMaker.presenter.base.toViewItem
import kotlinx.coroutines.launch

class EmojiDetailViewModel(
  private val emojiRepository: EmojiRepository,
  private val favoritesRepository: FavoriteEmojiRepository,
) : BaseViewModel() {
  companion object {
    private const val TAG = "EmojiDetailViewModel"
  }

  sealed class ViewState {
    data class Error(val error: String) : ViewState()

    object FailedAddToFavorite : ViewState()

    object None : ViewState()
  }

  sealed class ActionState {
    object None : ActionState()

    data class MakerView(val emojiId: Int) : ActionState()

    data class Share(val emoji: EmojiViewItem) : ActionState()

    data class AddToFavoriteView(val emoji: EmojiViewItem) : ActionState()

    data class RemoveFromFavoriteView(val emoji: EmojiViewItem) : ActionState()
  }

  private val viewStateMutable = MutableLiveData<ViewState>(ViewState.None)
  val viewState: LiveData<ViewState> = viewStateMutable

  /**
   * Starts as null and is then set to whatever isInFavourites returns for the loaded emoji.
   */
  private val emojiPathMutable = MutableLiveData<String?>(null)
  val emojiPath: LiveData<String?> = emojiPathMutable

  /**
   * One-shot navigation and dialog requests use a separate stream from viewState, so persistent
   * screen state and transient actions are not mixed.
   */
  private val actionStateMutable = SingleLiveEvent<ActionState>()
  val actionState: LiveData<ActionState> = actionStateMutable

  private val viewItemMutable = MutableLiveData<EmojiViewItem?>()
  val viewItem: LiveData<EmojiViewItem?> = viewItemMutable

  fun onInit(emojiId: Int) {
    Log.d(TAG, "onInit: $emojiId")
    showProgress()

    viewModelScope.launch {
      // If the repository returns null, an exception is thrown here, so the view item, the path
      // and hideProgress below are all skipped.
      val emoji = emojiRepository.getEmoji(emojiId) ?: throw IllegalStateException()

      viewItemMutable.value = emoji.toViewItem()
      // The favorites lookup is keyed by the emoji id as a String; for example, id 42 is looked up
      // as "42".
      emojiPathMutable.value = favoritesRepository.isInFavourites(emoji.id.toString())

      Log.d(TAG, "onInit: Success $emoji")
      hideProgress()
    }
  }

  fun onEdit() {
    val viewItem = viewItem.value ?: return

    actionStateMutable.value = ActionState.MakerView(viewItem.id)
    // After this runs, onEdit, onShare and the favorite handlers all return early until onInit
    // loads the item again.
    viewItemMutable.value = null
  }

  fun onAddToFavorites() {
    val viewItem = viewItem.value ?: return

    actionStateMutable.value = ActionState.AddToFavoriteView(viewItem)
  }

  fun onRemoveFromFavorites() {
    val viewItem = viewItem.value ?: return

    actionStateMutable.value = ActionState.RemoveFromFavoriteView(viewItem)
  }

  /**
   * The path comes from the fragment after it handles AddToFavoriteView. A null path shows
   * FailedAddToFavorite instead of saving, and the progress indicator is hidden in both cases.
   */
  fun onSaveToFavorite(emoji: EmojiViewItem, path: String?) {
    showProgress()

    viewModelScope.launch {
      if (path == null) {
        viewStateMutable.value = ViewState.FailedAddToFavorite
      } else {
        favoritesRepository.add(emoji.toModel(), path)
      }

      hideProgress()
    }
  }

  fun onRemoveFromFavorite(path: String?) {
    showProgress()

    viewModelScope.launch {
      if (path == null) {
        // A failed removal shows the same FailedAddToFavorite state that a failed add uses.
        viewStateMutable.value = ViewState.FailedAddToFavorite
      } else {
        favoritesRepository.remove(path)
      }

      hideProgress()
    }
  }

  fun onShare() {
    val viewItem = viewItem.value ?: return

    actionStateMutable.value = ActionState.Share(viewItem)
  }
}
