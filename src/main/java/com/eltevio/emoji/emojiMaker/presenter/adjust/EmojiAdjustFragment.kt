/*
 * Drives the screen for adjusting one emoji's stickers. Every button, category tile and seek bar
 * is forwarded to EmojiAdjustViewModel, and the view model's LiveData streams are rendered back
 * onto the view binding. The order is: onCreateView inflates the binding, then onViewCreated
 * attaches the listeners, subscribes the observers and finally asks the view model to load the
 * emoji whose id came in the navigation arguments. Navigation (error dialog, unsaved-changes
 * dialog, going back, emoji list) happens only in response to the view model's viewState and
 * actionState. The nullable binding is the shared state: each handler checks it first, so events
 * that arrive after the view is destroyed are dropped.
 */
package com.eltevio.emoji.emojiMaker.presenter.adjust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentEmojiAdjustBinding
import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import com.eltevio.emoji.emojiMaker.presenter.base.BackPressListener
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewBuilder
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItem
import com.eltevio.emoji.emojiMaker.presenter.main.EmojiMainFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmojiAdjustFragment : Fragment(), BackPressListener {

    companion object {
        /**
         * Used both to register the fragment result listener and as the requestKey passed to the
         * confirm dialog, so the dialog's result comes back to that listener; both uses must carry
         * the same string.
         */
        private const val DIALOG_REQUEST_KEY = "confirmation.dialog.request.key"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; every method below checks it before touching views.
     */
    private var binding: FragmentEmojiAdjustBinding? = null

    private val args: EmojiAdjustFragmentArgs by navArgs()

    private val viewModel: EmojiAdjustViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = FragmentEmojiAdjustBinding.inflate(inflater)
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.initializeView()
        this.initializeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        this.binding = null
    }

    /**
     * Every press is passed to the view model and true is returned in all cases; any resulting
     * dialog or navigation comes later through the actionState observer.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * Needs both a context and the binding; if either is missing, setup is skipped silently and no
     * listener is attached.
     */
    private fun initializeView() {
        val context = context ?: return
        val binding = this.binding ?: return

        binding.dropDownMenuImageView.setOnClickListener {
            viewModel.onAdditionalActionPressed()
        }

        binding.saveAndCloseActionImageView.setOnClickListener {
            viewModel.onSaveAndCloseAction()
        }

        binding.resetItemContainer.setOnClickListener {
            viewModel.onResetAction()
        }

        binding.exitItemContainer.setOnClickListener {
            viewModel.onExitAction()
        }

        binding.adjustResetContainer.setOnClickListener {
            viewModel.onAdjustReset()
        }

        binding.adjustCancelContainer.setOnClickListener {
            viewModel.onAdjustCancel()
        }

        binding.adjustSaveContainer.setOnClickListener {
            viewModel.onAdjustSave()
        }

        // Remove button
        binding.removeButton.let {
            // Remove, random and share are drawn at 0.4 alpha and get no click listener here, so
            // on this screen they show dimmed and do nothing when tapped.
            it.iconImageView.alpha = 0.4f
            it.labelTextView.alpha = 0.4f

            it.iconImageView.setImageResource(R.drawable.ic_action_icon_remove)
            it.labelTextView.setText(R.string.label_button_emoji_maker_remove)
            it.labelTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_action_button_remove
                )
            )
        }
        // Random button
        binding.randomButton.let {
            it.iconImageView.alpha = 0.4f
            it.labelTextView.alpha = 0.4f

            it.iconImageView.setImageResource(R.drawable.ic_action_icon_random)
            it.labelTextView.setText(R.string.label_button_emoji_maker_random)
            it.labelTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_action_button_random
                )
            )
        }
        // Share button
        binding.shareButton.let {
            it.iconImageView.alpha = 0.4f
            it.labelTextView.alpha = 0.4f

            it.iconImageView.setImageResource(R.drawable.ic_action_icon_share)
            it.labelTextView.setText(R.string.label_button_emoji_maker_share)
            it.labelTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_action_button_share
                )
            )
        }
        // Adjust button + state
        binding.adjustButton.let {
            // The adjust button is the highlighted one: it gets a filled background and a white
            // icon and label, and tapping it forwards onAdjustAction.
            it.actionButtonContainer.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_main_emoji_adjust
                )
            )

            it.iconImageView.setImageResource(R.drawable.ic_action_icon_adjust_white)
            it.labelTextView.setText(R.string.label_button_emoji_maker_adjust)
            it.labelTextView.setTextColor(ContextCompat.getColor(context, R.color.white))

            it.actionButtonContainer.setOnClickListener {
                viewModel.onAdjustAction()
            }
        }

        // Eye selection
        binding.eyeCategory.let {
            // Each category tile only reports its StickerType on click; the highlight is drawn
            // later by onStickerTypeChanged when the view model publishes the new type.
            it.foregroundImageView.setImageResource(R.drawable.ic_category_eye_adjust)
            it.parentContainer.setOnClickListener {
                viewModel.onStickerTypeChanged(StickerType.Eye)
            }
        }
        // Ears selection
        binding.earsCategory.let {
            it.foregroundImageView.setImageResource(R.drawable.ic_category_ears_adjust)
            it.parentContainer.setOnClickListener {
                viewModel.onStickerTypeChanged(StickerType.Ear)
            }
        }
        // Mouth selection
        binding.mouthCategory.let {
            it.foregroundImageView.setImageResource(R.drawable.ic_category_mouth_adjust)
            it.parentContainer.setOnClickListener {
                viewModel.onStickerTypeChanged(StickerType.Mouth)
            }
        }
        // Bodies selection
        binding.bodiesCategory.let {
            it.foregroundImageView.setImageResource(R.drawable.ic_category_bodies_adjust)
            it.parentContainer.setOnClickListener {
                viewModel.onStickerTypeChanged(StickerType.Body)
            }
        }
        // Accessories selection
        binding.accessCategory.let {
            it.foregroundImageView.setImageResource(R.drawable.ic_category_accessories_adjust)
            it.parentContainer.setOnClickListener {
                viewModel.onStickerTypeChanged(StickerType.Accessory)
            }
        }
        // Text selection
        binding.textCategory.let {
            it.foregroundImageView.setImageResource(R.drawable.ic_category_text_adjust)
            it.parentContainer.setOnClickListener {
                viewModel.onStickerTypeChanged(StickerType.Text)
            }
        }
        // Hats selection
        binding.hatCategory.let {
            it.foregroundImageView.setImageResource(R.drawable.ic_category_hat_adjust)
            it.parentContainer.setOnClickListener {
                viewModel.onStickerTypeChanged(StickerType.Hat)
            }
        }

        // Adjust positioning of items
        binding.upButton.let {
            // The six direction buttons each forward one call with no argument, so any step size
            // for a move is set by the view model.
            it.iconImageView.setImageResource(R.drawable.ic_up)
            it.labelTextView.setText(R.string.label_button_emoji_adjust_up)
            it.parentContainer.setOnClickListener {
                viewModel.onUp()
            }
        }

        binding.downButton.let {
            it.iconImageView.setImageResource(R.drawable.ic_down)
            it.labelTextView.setText(R.string.label_button_emoji_adjust_down)

            it.parentContainer.setOnClickListener {
                viewModel.onDown()
            }
        }

        binding.leftButton.let {
            it.iconImageView.setImageResource(R.drawable.ic_left)
            it.labelTextView.setText(R.string.label_button_emoji_adjust_left)
            it.parentContainer.setOnClickListener {
                viewModel.onLeft()
            }
        }

        binding.rightButton.let {
            it.iconImageView.setImageResource(R.drawable.ic_right)
            it.labelTextView.setText(R.string.label_button_emoji_adjust_right)
            it.parentContainer.setOnClickListener {
                viewModel.onRight()
            }
        }

        binding.forwardButton.let {
            it.iconImageView.setImageResource(R.drawable.ic_forward)
            it.labelTextView.setText(R.string.label_button_emoji_adjust_forward)
            it.parentContainer.setOnClickListener {
                viewModel.onForward()
            }
        }

        binding.backButton.let {
            it.iconImageView.setImageResource(R.drawable.ic_back)
            it.labelTextView.setText(R.string.label_button_emoji_adjust_back)
            it.parentContainer.setOnClickListener {
                viewModel.onBack()
            }
        }

        // The seek bar range runs from 0 to the view model's maxSupportedScale.
        // incrementProgressBy then raises the current progress by 10 (capped at max) before the
        // listener exists, so the view model is not told about it; the scale observer later
        // overwrites it.
        binding.sizeSeekBar.max = viewModel.maxSupportedScale
        binding.sizeSeekBar.incrementProgressBy(10)
        binding.sizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This fires for user drags and for programmatic changes alike, because fromUser is
            // ignored. A value pushed by onStickerScaleStateChanged is therefore reported back
            // through onScaleChanged, unless it equals the current progress.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The null check only guards the nullable parameter; the reported value is
                // progress.
                seekBar?.let {
                    viewModel.onScaleChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Same range rule as the size bar, but with no increment call, so it starts at 0 until the
        // opacity observer sets a value.
        binding.opacitySeekBar.max = viewModel.maxSupportedOpacity
        binding.opacitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.let {
                    viewModel.onOpacityChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
     * attached again for a new view. They are registered before onInitViewItem so they are already
     * in place when loading starts.
     */
    private fun initializeViewModel() {
        this.viewModel.isProgressVisible
            .observe(this.viewLifecycleOwner, ::onProgressIndicatorStateChanged)

        this.viewModel.viewState
            .observe(this.viewLifecycleOwner, ::onViewStateChanged)

        this.viewModel.actionState
            .observe(this.viewLifecycleOwner, ::onActionStateChanged)

        this.viewModel.stickerType
            .observe(this.viewLifecycleOwner, ::onStickerTypeChanged)

        this.viewModel.viewItem
            .observe(this.viewLifecycleOwner, ::onViewItemStateChanged)

        this.viewModel.isAdditionalActionVisible
            .observe(this.viewLifecycleOwner, ::onAdditionalActionVisibilityStateChanged)

        this.viewModel.stickerViewItemOpacity
            .observe(this.viewLifecycleOwner, ::onStickerOpacityStateChanged)

        this.viewModel.stickerViewItemScale
            .observe(this.viewLifecycleOwner, ::onStickerScaleStateChanged)

        // The results of loading arrive only through the observers above, not as a return value.
        this.viewModel.onInitViewItem(this.args.emojiId)
    }

    /**
     * None does nothing; Error opens an error dialog through an action from
     * EmojiMainFragmentDirections, using a title from resources and viewState.error as its text.
     */
    internal fun onViewStateChanged(viewState: EmojiAdjustViewModel.ViewState) {
        when (viewState) {
            EmojiAdjustViewModel.ViewState.None -> {
            }

            is EmojiAdjustViewModel.ViewState.Error -> {
                val errorTitle = getString(R.string.title_dialog_error)
                val action = EmojiMainFragmentDirections
                    .showErrorAction(errorTitle, viewState.error)
                findNavController().navigate(action)
            }
        }
    }

    internal fun onActionStateChanged(actionState: EmojiAdjustViewModel.ActionState) {
        when (actionState) {
            EmojiAdjustViewModel.ActionState.None -> {
            }

            EmojiAdjustViewModel.ActionState.ShowUnsavedStateDialog -> {
                // A listener is registered each time the dialog is requested, and it replaces any
                // earlier one for the same key. The two bundle keys read below must match the ones
                // the dialog writes.
                setFragmentResultListener(
                    DIALOG_REQUEST_KEY
                ) { requestKey, bundle ->
                    if (requestKey == DIALOG_REQUEST_KEY) {
                        val isPositiveAction =
                            bundle.getBoolean("confirm.dialog.result.key")
                        val isCheckboxSelected =
                            bundle.getBoolean("confirm.dialog.checkbox.key")

                        // The checkbox value is inverted. For example, if the box is ticked and
                        // the positive button is pressed, changeDialogState(false) runs first and
                        // then onBackPressed is called again.
                        viewModel.changeDialogState(!isCheckboxSelected)

                        // A negative answer only records the checkbox state and leaves the user on
                        // this screen.
                        if (isPositiveAction) {
                            viewModel.onBackPressed()
                        }
                    }
                }
                val messageText = getString(R.string.message_dialog_emoji_adjust)
                val messageCheckbox = getString(R.string.message_checkbox_emoji_adjust)

                val action = EmojiAdjustFragmentDirections.showCheckableConfirmDialog(
                    requestKey = DIALOG_REQUEST_KEY,
                    message = messageText,
                    contentMessage = messageCheckbox,
                    positiveLabel = getString(R.string.label_button_dialog_emoji_adjust_positive),
                    negativeLabel = getString(R.string.label_button_dialog_emoji_adjust_negative)
                )

                findNavController().navigate(action)
            }

            EmojiAdjustViewModel.ActionState.GoBack -> {
                // Pops this destination and returns to whatever is below it on the back stack.
                this.findNavController().popBackStack()
            }

            EmojiAdjustViewModel.ActionState.EmojiListView -> {
                val action = EmojiAdjustFragmentDirections.emojiListViewAction()
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Hides all seven highlights first, so at most one stays visible. A null type, or Head (which
     * has no tile), leaves none highlighted. Because the when is used as a value, it must cover
     * every StickerType, and a new type will not compile without a branch.
     */
    internal fun onStickerTypeChanged(stickerType: StickerType?) {
        val binding = this.binding ?: return

        binding.eyeCategory.itemBackground.visibility = View.INVISIBLE
        binding.mouthCategory.itemBackground.visibility = View.INVISIBLE
        binding.earsCategory.itemBackground.visibility = View.INVISIBLE
        binding.bodiesCategory.itemBackground.visibility = View.INVISIBLE
        binding.accessCategory.itemBackground.visibility = View.INVISIBLE
        binding.textCategory.itemBackground.visibility = View.INVISIBLE
        binding.hatCategory.itemBackground.visibility = View.INVISIBLE

        stickerType?.let {
            val selectedCategory = when (stickerType) {
                StickerType.Eye -> binding.eyeCategory
                StickerType.Mouth -> binding.mouthCategory
                StickerType.Ear -> binding.earsCategory
                StickerType.Body -> binding.bodiesCategory
                StickerType.Accessory -> binding.accessCategory
                StickerType.Text -> binding.textCategory
                StickerType.Hat -> binding.hatCategory
                StickerType.Head -> null
            }

            selectedCategory?.let {
                it.itemBackground.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Renders the whole sticker into a 600 by 700 bitmap with EmojiViewBuilder each time viewItem
     * emits. This runs on the main thread because LiveData delivers to observers there.
     */
    internal fun onViewItemStateChanged(viewItem: EmojiViewItem) {
        val context = context ?: return

        // Bind sticker
        val bitmap = EmojiViewBuilder(context)
            .addViewItem(viewItem)
            .addHeight(700)
            .addWidth(600)
            .build()
            .bitmap

        // The binding is checked here rather than up front, so a render that finishes after the
        // view is gone is discarded.
        this.binding?.itemViewContainer?.setImageBitmap(bitmap)
    }

    internal fun onProgressIndicatorStateChanged(state: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes up no layout space.
        this.binding?.processIndicator?.visibility = if (state) View.VISIBLE else View.GONE
    }

    internal fun onAdditionalActionVisibilityStateChanged(isVisible: Boolean) {
        // Shows or hides the panel holding the reset and exit items.
        this.binding?.additionalControlPanel?.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * SeekBar limits the value to 0..max, and setting a different value fires onProgressChanged,
     * which calls onScaleChanged again.
     */
    internal fun onStickerScaleStateChanged(value: Int) {
        this.binding?.sizeSeekBar?.progress = value
    }

    /**
     * As with scale, the value is limited to 0..maxSupportedOpacity, and any change is passed back
     * through onOpacityChanged.
     */
    internal fun onStickerOpacityStateChanged(value: Int) {
        this.binding?.opacitySeekBar?.progress = value
    }
}
