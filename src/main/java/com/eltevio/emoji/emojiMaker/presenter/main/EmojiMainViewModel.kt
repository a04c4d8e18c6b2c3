/*
 * Keeps the emoji list for the main screen and turns user actions into navigation events.
 * onUpdateViewItems loads every emoji from the repository, wraps each one, inserts the placeholder
 * at index 0 and publishes the list between showProgress and hideProgress. onCreateViewItem reads
 * that published list to check the free limit. The initial empty list counts as zero items, so
 * creation is allowed until a load has happened. actionState is backed by SingleLiveEvent, while
 * viewItems keeps its latest list for new observers.
 */
package com.eltevio.emoji.emojiMaker.presenter.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eltevio.emoji.emojiMaker.domain.EmojiRepository
import com.eltevio.emoji.emojiMaker.domain.SubscriptionInfoProvider
import com.eltevio.emoji.emojiMaker.presenter.base.BaseViewModel
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItem
import com.eltevio.emoji.emojiMaker.presenter.base.SingleLiveEvent
import com.eltevio.emoji.emojiMaker.presenter.base.toViewItem
import kotlinx.coroutines.launch

class EmojiMainViewModel(
    private val emojiRepository: EmojiRepository,
    private val subscriptionProvider: SubscriptionInfoProvider
) : BaseViewModel() {
    companion object {
        private const val PLACEHOLDER_ITEMS_COUNT = 1
        private const val PLACE_HOLDER_POSITION = 0
        private const val INITIAL_EMOJI_ID = 0
        private const val MAX_FREE_EMOJI = 5
    }

    private val viewStateMutable = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = viewStateMutable

    private val actionStateMutable = SingleLiveEvent<ActionState>()
    val actionState: LiveData<ActionState> = actionStateMutable

    private val viewItemsMutable = MutableLiveData<List<ViewItem>>(emptyList())
    val viewItems: LiveData<List<ViewItem>> = viewItemsMutable

    fun onUpdateViewItems() {
        showProgress()
        viewModelScope.launch {
            // Because the placeholder is added after mapping, it is always first: three stored
            // emojis give a list of four, with the placeholder at index 0.
            emojiRepository.getAll().asSequence()
                .map { ViewItem.EmojiWrapper(it.toViewItem()) }
                .toMutableList<ViewItem>()
                .apply { add(PLACE_HOLDER_POSITION, ViewItem.PlaceHolder) }
                .also { viewItems -> viewItemsMutable.value = viewItems }
            hideProgress()
        }
    }

    fun onCreateViewItem() {
        viewModelScope.launch {
            val currentViewItemsCount = viewItems.value?.size ?: throw IllegalStateException()

            // The count includes the placeholder, so the limit is 5 + 1 = 6. Five emojis plus the
            // placeholder open the dialog unless the user is subscribed. The infix and evaluates
            // both sides, so isSubscribed is called even when the count is below the limit.
            if ((currentViewItemsCount >= MAX_FREE_EMOJI + PLACEHOLDER_ITEMS_COUNT)
                and !subscriptionProvider.isSubscribed()
            ) {
                actionStateMutable.value = ActionState.SubscriptionDialog
            } else {
                // The next id is the highest stored id plus one. For example, stored ids 1 and 4
                // give 5, and an empty repository gives 0 + 1 = 1. The id is read from a fresh
                // getAll call rather than from viewItems.
                val nextItemId = (emojiRepository.getAll()
                    .maxByOrNull { emojiItem -> emojiItem.id }
                    ?.id
                    ?: INITIAL_EMOJI_ID) + 1
                actionStateMutable.value = ActionState.MakePageView(nextItemId)
            }
        }
    }

    fun onItemDetailView(item: ViewItem.EmojiWrapper) {
        actionStateMutable.value = ActionState.DetailView(item.emoji.id)
    }

    fun onBillingView() {
        actionStateMutable.value = ActionState.BillingView
    }

    sealed class ViewState {
        object None : ViewState()
        data class Error(val error: String) : ViewState()
    }

    sealed class ActionState {
        object BillingView : ActionState()
        object SubscriptionDialog : ActionState()
        data class DetailView(val id: Int) : ActionState()
        data class MakePageView(val id: Int) : ActionState()
        object None : ActionState()
    }

    /**
     * Row model for the adapter. PlaceHolder is a single shared instance, and an EmojiWrapper is
     * created for each stored emoji.
     */
    sealed class ViewItem {
        data class EmojiWrapper(val emoji: EmojiViewItem) : ViewItem()
        object PlaceHolder : ViewItem()
    }
}
