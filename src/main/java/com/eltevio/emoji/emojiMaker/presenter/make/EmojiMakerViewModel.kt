/*
 * Drives an emoji editor screen in which an emoji is built from sticker parts such as eye, mouth
 * and hat. onInitViewItem loads the emoji by id, or a default one from the sticker repository, and
 * keeps it as sourceViewItem. It then publishes that emoji through viewItem and gathers the free
 * stickers of each category for the random action. Category taps fill viewItems, and picking a
 * sticker replaces one part of viewItem. Reset and remove restore parts from sourceViewItem, and
 * save and adjust persist through emojiRepository.update. Results reach the UI through LiveData,
 * with one-shot navigation and dialog requests sent on actionState.
 */
package com.eltevio.emoji.emojiMaker.presenter.make

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eltevio.emoji.emojiMaker.domain.EmojiRepository
import com.eltevio.emoji.emojiMaker.domain.StickerRepository
import com.eltevio.emoji.emojiMaker.domain.base.Emoji
import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import com.eltevio.emoji.emojiMaker.presenter.base.BaseViewModel
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItem
import com.eltevio.emoji.emojiMaker.presenter.base.SingleLiveEvent
import com.eltevio.emoji.emojiMaker.presenter.base.StickerViewItem
import com.eltevio.emoji.emojiMaker.presenter.base.toModel
import com.eltevio.emoji.emojiMaker.presenter.base.toViewItem
import kotlinx.coroutines.launch

class EmojiMakerViewModel(
    private val emojiRepository: EmojiRepository,
    private val stickerRepository: StickerRepository
) : BaseViewModel() {

    private val viewStateMutable: MutableLiveData<ViewState> = MutableLiveData(ViewState.None)
    val viewState: LiveData<ViewState> = viewStateMutable

    /**
     * Carries one-off requests such as going back, opening billing, showing a connection error,
     * sharing or adjusting.
     */
    private val actionStateMutable: SingleLiveEvent<ActionState> = SingleLiveEvent()
    val actionState: LiveData<ActionState> = actionStateMutable

    private val isAdditionalActionVisibleMutable: MutableLiveData<Boolean> = MutableLiveData(false)
    val isAdditionalActionVisible: LiveData<Boolean> = isAdditionalActionVisibleMutable

    private val stickerTypeMutable: MutableLiveData<StickerType?> = MutableLiveData()
    val stickerType: LiveData<StickerType?> = stickerTypeMutable

    private val viewItemsMutable: MutableLiveData<List<StickerViewItem>> = MutableLiveData(emptyList())
    val viewItems: LiveData<List<StickerViewItem>> = viewItemsMutable

    private val itemsRandomMutable: MutableLiveData<List<List<StickerViewItem>>> = MutableLiveData(emptyList())
    /**
     * Holds one list per category, each with only free stickers, filled once at init;
     * onRandomAction draws one sticker from each list.
     */
    private val itemsRandom: LiveData<List<List<StickerViewItem>>> = itemsRandomMutable

    /**
     * Stays null until onInitViewItem finishes, and again after onAdjustAction, so actions that
     * return early on a null viewItem do nothing in those windows.
     */
    private val viewItemMutable: MutableLiveData<EmojiViewItem?> = MutableLiveData()
    val viewItem: LiveData<EmojiViewItem?> = viewItemMutable

    /**
     * Holds the emoji as it was loaded; it is set before any path that reads it, because those
     * paths first require a non-null viewItem.
     */
    private lateinit var sourceViewItem: EmojiViewItem
    /**
     * Only the most recently changed category is kept, so removal undoes one change at a time.
     */
    private var modifiedStickerType: StickerType? = null

    val isStickerLoading = MutableLiveData(false)

    fun onInitViewItem(emojiId: Int) {
        Log.d(TAG, "onInitViewItem: $emojiId")
        showProgress()
        viewModelScope.launch {
            val emoji = emojiRepository.getEmoji(emojiId) ?: run {
                val timeBefore = System.currentTimeMillis()
                // When no stored emoji exists, the default gets the requested id so a later save
                // targets that id; if the default fails, the coroutine stops and handleError has
                // already hidden the progress.
                val defaultEmoji = getDefaultEmoji()?.copy(id = emojiId) ?: return@launch
                Log.d("Time", "Result ${System.currentTimeMillis() - timeBefore}")
                defaultEmoji
            }
            hideProgress()
            sourceViewItem = emoji.toViewItem()
            setupInitialState()
            // The sticker map is fetched only after the emoji is shown, so editing can start while
            // random candidates are still loading.
            val stickerResult = stickerRepository.getStickersMap()
            when (stickerResult) {
                is StickerRepository.FetchResult.Error -> handleError(stickerResult.error)
                is StickerRepository.FetchResult.Success -> {
                    // Each category's stickers are mapped to view items and only free ones are
                    // kept, giving a list of lists with one entry per category.
                    val freeItems = stickerResult.value.entries.mapNotNull {
                        stickerResult.value[it.key]?.asSequence()
                            ?.map { sticker -> sticker.toViewItem() }
                            ?.filter { sticker -> sticker.isFree }
                            ?.toList()
                    }
                    // A category with no free sticker is left out, so Random keeps that part.
                    itemsRandomMutable.value = freeItems.filter { it.isNotEmpty() }
                }
            }
        }
    }

    fun onStickerTypeChanged(type: StickerType) {
        // Taps are ignored while a fetch runs, so two category loads never overlap.
        if (isStickerLoading.value == true) return
        viewModelScope.launch {
            // The list is cleared first, so both the collapse and the reload paths start from an
            // empty grid.
            viewItemsMutable.value = emptyList()
            // Tapping the already open category closes it, leaving no category selected.
            if (type == stickerTypeMutable.value) {
                stickerTypeMutable.value = null
                return@launch
            }
            stickerTypeMutable.value = type
            val timeBefore = System.currentTimeMillis()
            updateStickers(type)
            Log.d("Time", "Result ${System.currentTimeMillis() - timeBefore}")

        }
    }

    fun onStickerSelected(sticker: StickerViewItem) {
        // Selection needs both a loaded emoji and an open category, and a paid sticker only
        // triggers the billing request.
        val viewItem = viewItemMutable.value ?: return
        val stickerType = stickerTypeMutable.value ?: return

        if (isStickerLoading.value == true) return
        if (sticker.isFree.not()) {
            actionStateMutable.value = ActionState.BillingView
            return
        }

        viewItemMutable.value = when (stickerType) {
            // Head stickers cannot be picked here; that branch throws.
            StickerType.Head -> throw IllegalStateException()
            StickerType.Eye -> viewItem.copy(eye = sticker)
            StickerType.Mouth -> viewItem.copy(mouth = sticker)
            StickerType.Body -> viewItem.copy(body = sticker)
            StickerType.Ear -> viewItem.copy(ear = sticker)
            StickerType.Hat -> viewItem.copy(hat = sticker)
            StickerType.Text -> viewItem.copy(text = sticker)
            StickerType.Accessory -> viewItem.copy(accessory = sticker)
        }
        // For example, picking an eye and then a mouth leaves Mouth here, so onRemoveAction
        // reverts only the mouth.
        modifiedStickerType = stickerType
    }

    fun onAdditionalActionPressed() {
        // Elvis binds tighter than ==, so this reads (value ?: false) == false and toggles the
        // flag, with null treated as hidden.
        isAdditionalActionVisibleMutable.value = isAdditionalActionVisible.value ?: false == false
    }

    fun onSaveAndCloseAction() {
        viewItem.value ?: return
        viewModelScope.launch {
            saveViewItem()
            actionStateMutable.value = ActionState.GoBack
        }
    }

    fun onBackPressed() {
        actionStateMutable.value = ActionState.GoBack
    }

    fun onResetAction() {
        viewItem.value ?: return
        viewModelScope.launch {
            setupInitialState()
            isAdditionalActionVisibleMutable.value = false
        }
    }

    fun onExitAction() {
        viewModelScope.launch {
            // Exiting deletes the stored emoji by the current id before navigating back.
            viewItem.value?.let { emojiRepository.delete(it.id) }
            actionStateMutable.value = ActionState.GoBack
        }
    }

    /**
     * Restores the last changed part from sourceViewItem and clears the marker, so a second call
     * returns at the null check.
     */
    fun onRemoveAction() {
        val viewItem = viewItemMutable.value ?: return
        val modifiedType = modifiedStickerType ?: return
        viewItemMutable.value = when (modifiedType) {
            StickerType.Head -> throw IllegalStateException()
            StickerType.Eye -> viewItem.copy(eye = sourceViewItem.eye)
            StickerType.Mouth -> viewItem.copy(mouth = sourceViewItem.mouth)
            StickerType.Body -> viewItem.copy(body = sourceViewItem.body)
            StickerType.Ear -> viewItem.copy(ear = sourceViewItem.ear)
            StickerType.Hat -> viewItem.copy(hat = sourceViewItem.hat)
            StickerType.Text -> viewItem.copy(text = sourceViewItem.text)
            StickerType.Accessory -> viewItem.copy(accessory = sourceViewItem.accessory)
        }
        modifiedStickerType = null
    }

    fun onRandomAction() {
        // random() on an empty list would throw; the init step drops empty categories, and a null
        // or empty result changes nothing.
        val random = itemsRandom.value?.map { it.random() } ?: return
        if (random.isNotEmpty()) {
            var viewItem = this.viewItem.value?.copy() ?: return
            for (sticker in random) {
                // Categories are applied in list order, and Head stickers leave the emoji
                // unchanged.
                viewItem = when (sticker.type) {
                    StickerType.Head -> viewItem
                    StickerType.Eye -> viewItem.copy(eye = sticker)
                    StickerType.Mouth -> viewItem.copy(mouth = sticker)
                    StickerType.Body -> viewItem.copy(body = sticker)
                    StickerType.Ear -> viewItem.copy(ear = sticker)
                    StickerType.Hat -> viewItem.copy(hat = sticker)
                    StickerType.Text -> viewItem.copy(text = sticker)
                    StickerType.Accessory -> viewItem.copy(accessory = sticker)
                }
            }
            viewItemMutable.value = viewItem
        }
    }

    /**
     * Saves first so the adjust screen gets the id returned by update, then clears viewItem so
     * later actions return early.
     */
    fun onAdjustAction() {
        viewItem.value ?: return
        viewModelScope.launch {
            val emojiId = saveViewItem()
            actionStateMutable.value = ActionState.AdjustView(emojiId)
            viewItemMutable.value = null
        }
    }

    fun onShareAction() {
        val viewItem = viewItem.value ?: return
        actionStateMutable.value = ActionState.ShareView(viewItem)
    }

    private suspend fun saveViewItem(): Int {
        // Callers check viewItem before launching, but onAdjustAction clears it, so a second save
        // started before that could reach this throw.
        val viewItem = viewItem.value ?: throw IllegalStateException()
        return emojiRepository.update(viewItem.toModel())
    }

    private suspend fun getDefaultEmoji(): Emoji? {
        // An Error is reported through handleError and mapped to null, which makes onInitViewItem
        // stop.
        return when (val result = stickerRepository.getDefaultEmoji()) {
            is StickerRepository.FetchResult.Error -> handleError(result.error).let { null }
            is StickerRepository.FetchResult.Success -> result.value
        }
    }

    /**
     * Hides the shared progress indicator and sends ConnectionError; the error's details are not
     * read.
     */
    private fun handleError(error: StickerRepository.FetchError) {
        isProgressVisible.value = false
        actionStateMutable.value = ActionState.ConnectionError
    }

    private suspend fun updateStickers(type: StickerType) {
        // The flag wraps the fetch so onStickerTypeChanged and onStickerSelected both refuse input
        // until it is reset after either result.
        isStickerLoading.value = true
        when (val result = stickerRepository.getStickers(type)) {
            is StickerRepository.FetchResult.Success -> viewItemsMutable.value = result.value.map { it.toViewItem() }
            is StickerRepository.FetchResult.Error -> handleError(result.error)
        }
        isStickerLoading.value = false
    }

    private fun setupInitialState() {
        Log.d(TAG, "setupInitialState: $sourceViewItem")
        // Publishes the loaded snapshot, discarding every change made since init.
        viewItemMutable.value = sourceViewItem
    }

    sealed class ViewState {
        object None : ViewState()
        data class Error(val error: String) : ViewState()
    }

    sealed class ActionState {
        object None : ActionState()
        object GoBack : ActionState()
        object BillingView : ActionState()
        object ConnectionError : ActionState()
        data class ShareView(val emoji: EmojiViewItem) : ActionState()
        data class AdjustView(val emojiId: Int) : ActionState()
    }

    companion object {
        private const val TAG = "EmojiMakerViewModel"
    }
}
