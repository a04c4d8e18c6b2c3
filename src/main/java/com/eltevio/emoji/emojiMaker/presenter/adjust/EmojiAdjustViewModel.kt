/*
 * Backs an emoji adjustment screen: it loads one emoji from EmojiRepository, keeps an editable
 * copy in viewItem and a restore point in sourceViewItem, and lets the user move, rescale, fade
 * and reorder one selected sticker at a time. Each edit replaces viewItem with a modified copy,
 * and nothing is written until a save action calls saveViewItem, which updates the repository and
 * makes the saved copy the new restore point. stickerType picks the sticker that edits touch, and
 * the scale and opacity LiveData mirror that sticker for the sliders. onInitViewItem must finish
 * first, because most actions return early or throw while viewItem is empty.
 */
package com.eltevio.emoji.emojiMaker.presenter.adjust

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.eltevio.emoji.emojiMaker.domain.EmojiMakePreferences
import com.eltevio.emoji.emojiMaker.domain.EmojiRepository
import com.eltevio.emoji.emojiMaker.domain.base.Constants
import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import com.eltevio.emoji.emojiMaker.presenter.base.BaseViewModel
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItem
import com.eltevio.emoji.emojiMaker.presenter.base.SingleLiveEvent
import com.eltevio.emoji.emojiMaker.presenter.base.StickerViewItem
import com.eltevio.emoji.emojiMaker.presenter.base.toModel
import com.eltevio.emoji.emojiMaker.presenter.base.toViewItem

import kotlinx.coroutines.launch

class EmojiAdjustViewModel(
    private val emojiRepository: EmojiRepository,
    private val preferences: EmojiMakePreferences
) : BaseViewModel() {

    companion object {
        private const val TAG = "EmojiAdjustViewModel"
        const val MAX_SCALE_PERCENT = 100
        const val MIN_SCALE_PERCENT = 0
        /**
         * Starting slider value, halfway between MIN_SCALE_PERCENT and MAX_SCALE_PERCENT, shown
         * until an emoji is loaded and a sticker type is selected.
         */
        const val ORIGIN_SCALE_PERCENT = 50
        /**
         * Positions move by this many units per arrow press; see PositionUtil.
         */
        const val SHIFT_UNIT = 5
        const val SIZE_UNIT = 5
    }

    sealed class ViewState {
        object None : ViewState()
        data class Error(val error: String) : ViewState()
    }

    sealed class ActionState {
        object None : ActionState()
        object EmojiListView : ActionState()
        object GoBack : ActionState()
        object ShowUnsavedStateDialog : ActionState()
    }

    // The item as loaded from the repository or last saved; used to restore the edit state
    private lateinit var sourceViewItem: EmojiViewItem

    /**
     * Slider bounds for the view, exposed as plain values rather than LiveData because they never
     * change.
     */
    val minSupportedScale = MIN_SCALE_PERCENT
    val maxSupportedScale = MAX_SCALE_PERCENT
    val minSupportedOpacity = Constants.MIN_OPACITY
    val maxSupportedOpacity = Constants.MAX_OPACITY

    private val viewStateMutable = MutableLiveData<ViewState>(ViewState.None)
    val viewState: LiveData<ViewState> = viewStateMutable

    /**
     * Navigation and dialog requests are posted here through SingleLiveEvent, separate from the
     * persistent viewState.
     */
    private val actionStateMutable = SingleLiveEvent<ActionState>()
    val actionState: LiveData<ActionState> = actionStateMutable

    /**
     * Ear is only the starting value; onInitViewItem switches the selection to Eye once the emoji
     * is loaded.
     */
    private val stickerTypeMutable = MutableLiveData<StickerType>(StickerType.Ear)
    val stickerType: LiveData<StickerType> = stickerTypeMutable

    private val viewItemMutable = MutableLiveData<EmojiViewItem>()
    val viewItem: LiveData<EmojiViewItem> = viewItemMutable

    private val isAdditionalActionVisibleMutable = MutableLiveData(false)
    val isAdditionalActionVisible: LiveData<Boolean> = isAdditionalActionVisibleMutable

    private val stickerViewItemScaleMutable = MutableLiveData(ORIGIN_SCALE_PERCENT)
    val stickerViewItemScale: LiveData<Int> = stickerViewItemScaleMutable

    private val stickerViewItemOpacityMutable = MutableLiveData(Constants.MAX_OPACITY)
    val stickerViewItemOpacity: LiveData<Int> = stickerViewItemOpacityMutable

    fun onInitViewItem(emojiId: Int) {
        Log.d(TAG, "onInitViewItem: $emojiId")

        showProgress()
        viewModelScope.launch {
            // A missing emoji throws here inside the coroutine, so the progress indicator is not
            // hidden. setupInitialState must run before onStickerTypeChanged, because
            // getActiveStickerViewItem throws while viewItem is still empty.
            val emoji = emojiRepository.getEmoji(emojiId) ?: throw IllegalStateException()
            sourceViewItem = emoji.toViewItem()
            setupInitialState()
            onStickerTypeChanged(StickerType.Eye)
            hideProgress()
        }
    }

    fun onStickerTypeChanged(stickerType: StickerType) {
        // The type is set first because getActiveStickerViewItem reads stickerType to pick the
        // sticker whose scale and opacity the sliders show.
        stickerTypeMutable.value = stickerType

        getActiveStickerViewItem()
            .apply {
                stickerViewItemScaleMutable.value = scale
                stickerViewItemOpacityMutable.value = opacity
            }
    }

    fun onBackPressed() {
        actionStateMutable.value = ActionState.GoBack
    }

    fun onExitAction() {
        // Exiting deletes the stored emoji, then navigates to the list.
        val item = viewItem.value ?: return

        viewModelScope.launch {
            emojiRepository.delete(item.id)
            actionStateMutable.value = ActionState.EmojiListView
        }
    }

    fun onResetAction() {
        // Resetting discards unsaved edits by restoring sourceViewItem, closes the extra-actions
        // menu and leaves the screen.
        viewItem.value ?: return

        viewModelScope.launch {
            setupInitialState()
            isAdditionalActionVisibleMutable.value = false
            actionStateMutable.value = ActionState.GoBack
        }
    }

    fun onSaveAndCloseAction() {
        viewItem.value ?: return

        viewModelScope.launch {
            saveViewItem()
            isAdditionalActionVisibleMutable.value = false
            actionStateMutable.value = ActionState.EmojiListView
        }
    }

    fun onAdditionalActionPressed() {
        // A null value counts as false, so the first press shows the menu.
        isAdditionalActionVisibleMutable.value = !(isAdditionalActionVisible.value ?: false)
    }

    fun onAdjustAction() {
        viewItem.value ?: return

        viewModelScope.launch {
            saveViewItem()
            actionStateMutable.value = ActionState.GoBack
        }
    }

    fun onAdjustReset() {
        viewItem.value ?: return

        viewModelScope.launch {
            setupInitialState()
        }
    }

    fun onAdjustCancel() {
        viewItem.value ?: return

        // Whether to ask before leaving depends on the stored preference that changeDialogState
        // writes; without it, unsaved edits are dropped silently.
        if (preferences.showUnsavedStateDialog()) {
            actionStateMutable.value = ActionState.ShowUnsavedStateDialog
        } else {
            actionStateMutable.value = ActionState.GoBack
        }
    }

    fun onAdjustSave() {
        viewItem.value ?: return

        viewModelScope.launch {
            saveViewItem()
            actionStateMutable.value = ActionState.GoBack
        }
    }

    fun onUp() {
        // Example: with yPosition 100, up yields 95 and down yields 105. Only the selected sticker
        // moves.
        val item = viewItem.value ?: return
        val stickerType = stickerType.value ?: throw IllegalStateException()
        viewItemMutable.value = changeViewItemState(item, stickerType) { PositionUtil.up(this) }
    }

    fun onDown() {
        val item = viewItem.value ?: return
        val stickerType = stickerType.value ?: throw IllegalStateException()
        viewItemMutable.value = changeViewItemState(item, stickerType) { PositionUtil.down(this) }
    }

    fun onLeft() {
        val item = viewItem.value ?: return
        val stickerType = stickerType.value ?: throw IllegalStateException()
        viewItemMutable.value = changeViewItemState(item, stickerType) { PositionUtil.left(this) }
    }

    fun onRight() {
        val item = viewItem.value ?: return
        val stickerType = stickerType.value ?: throw IllegalStateException()
        viewItemMutable.value = changeViewItemState(item, stickerType) { PositionUtil.right(this) }
    }

    fun onForward() {
        val item = viewItem.value ?: return
        // Reordering shifts every sticker, head included, not only the selected one.
        viewItemMutable.value = OrderUtil.forward(item)
    }

    fun onBack() {
        val item = viewItem.value ?: return
        viewItemMutable.value = OrderUtil.back(item)
    }

    fun onScaleChanged(value: Int) {
        val item = viewItem.value ?: return
        val stickerType = stickerType.value ?: throw IllegalStateException()
        // A value of 0 leaves the sticker unchanged; see SizeUtil.scale.
        viewItemMutable.value = changeViewItemState(item, stickerType) { SizeUtil.scale(this, value) }
    }

    fun onOpacityChanged(value: Int) {
        val item = viewItem.value ?: return
        val stickerType = stickerType.value ?: throw IllegalStateException()
        viewItemMutable.value = changeViewItemState(item, stickerType) { SizeUtil.opacity(this, value) }
    }

    private fun getActiveStickerViewItem(): StickerViewItem {
        // Throws if no emoji is loaded yet or if the selected type has no branch below.
        val item = viewItem.value ?: throw IllegalStateException()
        return when (stickerType.value) {
            StickerType.Eye -> item.eye
            StickerType.Ear -> item.ear
            StickerType.Mouth -> item.mouth
            StickerType.Hat -> item.hat
            StickerType.Body -> item.body
            StickerType.Accessory -> item.accessory
            StickerType.Text -> item.text
            else -> { throw IllegalStateException() }
        }
    }

    /**
     * Returns a new EmojiViewItem where only the sticker matching stickerType has been passed
     * through changeAction and the rest are kept as they were. Head has no branch here, so it can
     * only be reordered, and any type not listed throws.
     */
    private fun changeViewItemState(
        viewItem: EmojiViewItem,
        stickerType: StickerType,
        changeAction: StickerViewItem.() -> StickerViewItem,
    ): EmojiViewItem {
        return when (stickerType) {
            StickerType.Eye -> viewItem.copy(eye = viewItem.eye.changeAction())
            StickerType.Ear -> viewItem.copy(ear = viewItem.ear.changeAction())
            StickerType.Mouth -> viewItem.copy(mouth = viewItem.mouth.changeAction())
            StickerType.Hat -> viewItem.copy(hat = viewItem.hat.changeAction())
            StickerType.Body -> viewItem.copy(body = viewItem.body.changeAction())
            StickerType.Accessory -> viewItem.copy(accessory = viewItem.accessory.changeAction())
            StickerType.Text -> viewItem.copy(text = viewItem.text.changeAction())
            else -> { throw IllegalStateException() }
        }
    }

    private suspend fun saveViewItem() : Int {
        // Callers check viewItem first, so this throw only fires if the item is cleared in
        // between.
        val source = viewItem.value ?: throw IllegalStateException()
        // apply runs setupInitialState and then hands back the value from update. The saved item
        // becomes sourceViewItem, the state that a later reset restores.
        return emojiRepository.update(source.toModel()).apply {
            sourceViewItem = source
            setupInitialState()
        }
    }

    private fun setupInitialState() {
        // Reading sourceViewItem needs it to be assigned first. All callers either assign it just
        // before or are reached only once viewItem is set, which happens only after this method
        // has run.
        Log.d(TAG, "setupInitialState: $sourceViewItem")
        viewItemMutable.value = sourceViewItem
        // The sliders take the restored values of the selected sticker.
        onStickerTypeChanged(stickerType.value ?: return)
    }

    /**
     * Stores whether onAdjustCancel should show the unsaved-state dialog in future.
     */
    fun changeDialogState(state: Boolean) {
        preferences.setupUnsavedState(state)
    }

    private object PositionUtil {

        fun up(viewItem: StickerViewItem) : StickerViewItem {
            // Up subtracts from yPosition and down adds to it; left and right do the same with
            // xPosition.
            return viewItem.copy(yPosition = viewItem.yPosition - SHIFT_UNIT)
        }

        fun down(viewItem: StickerViewItem) : StickerViewItem {
            return viewItem.copy(yPosition = viewItem.yPosition + SHIFT_UNIT)
        }

        fun left(viewItem: StickerViewItem) : StickerViewItem {
            return viewItem.copy(xPosition = viewItem.xPosition - SHIFT_UNIT)
        }

        fun right(viewItem: StickerViewItem) : StickerViewItem {
            return viewItem.copy(xPosition = viewItem.xPosition + SHIFT_UNIT)
        }
    }

    private object OrderUtil {

        fun forward(viewItem: EmojiViewItem): EmojiViewItem {
            return viewItem.copy(
                hat = viewItem.hat.forward(),
                head = viewItem.head.forward(),
                eye = viewItem.eye.forward(),
                ear = viewItem.ear.forward(),
                mouth = viewItem.mouth.forward(),
                body = viewItem.body.forward(),
                accessory = viewItem.accessory.forward(),
                text = viewItem.text.forward()
            )
        }

        fun back(viewItem: EmojiViewItem): EmojiViewItem {
            return viewItem.copy(
                hat = viewItem.hat.back(),
                head = viewItem.head.back(),
                eye = viewItem.eye.back(),
                ear = viewItem.ear.back(),
                mouth = viewItem.mouth.back(),
                body = viewItem.body.back(),
                accessory = viewItem.accessory.back(),
                text = viewItem.text.back()
            )
        }

        // Drawing order cycles within 0..7
        private fun StickerViewItem.forward(): StickerViewItem {
            // Example: a sticker at MAX_ORDER wraps to MIN_ORDER, and back wraps MIN_ORDER to
            // MAX_ORDER.
            return this.copy(order = if (this.order < Constants.MAX_ORDER) this.order + 1 else Constants.MIN_ORDER)
        }

        private fun StickerViewItem.back(): StickerViewItem {
            return this.copy(order = if (this.order > Constants.MIN_ORDER) this.order - 1 else Constants.MAX_ORDER)
        }
    }

    private object SizeUtil {

        // Rescales width and height proportionally from the current scale to the new one
        fun scale(viewItem: StickerViewItem, value: Int) : StickerViewItem {
            // Zero is skipped because the stored scale becomes the divisor in the next call.
            if (value == 0) {
                return viewItem
            }

            // Example: width 200 at scale 50 rescaled to 100 gives 200 × 100 / 50 = 400, and
            // height follows the same ratio.
            val scaleWidth = viewItem.width * value.toFloat() / viewItem.scale
            val scaleHeight = viewItem.height * value.toFloat() / viewItem.scale

            return viewItem.copy(
                width = scaleWidth,
                height = scaleHeight,
                scale = value
            )
        }

        fun opacity(viewItem: StickerViewItem, value: Int) : StickerViewItem {
            // Only the value is stored; range checks against the opacity bounds are left to the
            // slider.
            return viewItem.copy(opacity = value)
        }

    }

}
