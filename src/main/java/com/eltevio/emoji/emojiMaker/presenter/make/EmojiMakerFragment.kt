/*
 * Hosts the emoji editor screen: a preview image of the emoji being built, a horizontal sticker
 * grid, a row of category buttons and a set of action buttons. Each click is forwarded to
 * EmojiMakerViewModel, and the fragment only redraws views and navigates when the view model's
 * LiveData changes. The binding exists only between onCreateView and onDestroyView, so every
 * handler reads it through a null check. Setup in onViewCreated wires the views first, then
 * installs the grid, then registers the observers. It then asks the view model to load the emoji
 * whose id came in the navigation arguments.
 */
package com.eltevio.emoji.emojiMaker.presenter.make

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentEmojiMakerBinding
import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import com.eltevio.emoji.emojiMaker.presenter.base.BackPressListener
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewBuilder
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItem
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItemUtil
import com.eltevio.emoji.emojiMaker.presenter.base.StickerViewItem
import com.eltevio.emoji.emojiMaker.presenter.base.setThrottleOnClickListener
import com.eltevio.emoji.emojiMaker.presenter.main.EmojiMainFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Receives sticker clicks from StickerViewItemsAdapter and back presses through BackPressListener,
 * and passes both on to the view model.
 */
class EmojiMakerFragment : Fragment(), StickerViewItemsAdapter.ItemClickListener, BackPressListener {

    companion object {
        /**
         * Because the grid scrolls horizontally, this is the number of rows rather than columns.
         * Items fill the first column top to bottom, then the next column, so five stickers take
         * three columns.
         */
        private const val GRID_ROW_COUNT = 2

        /**
         * Passed to the confirm dialog as its request key, and the same key is used to listen for
         * that dialog's result, so the two must stay equal.
         */
        private const val RETRY_REQUEST_KEY = "retry.dialog.request.key"
    }

    /**
     * Nullable so it can be dropped in onDestroyView while the fragment instance outlives its
     * view.
     */
    private var binding: FragmentEmojiMakerBinding? = null

    private val args by navArgs<EmojiMakerFragmentArgs>()

    private val viewModel: EmojiMakerViewModel by viewModel()

    //region Override methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmojiMakerBinding.inflate(inflater)

        // The non-null assertion cannot fail here because the binding was assigned on the line
        // above.
        return binding!!.root
    }

    /**
     * The grid must have its layout manager before the observers run, because
     * onViewCategoryItemsStateChanged only swaps the adapter. onInitViewItem runs last so that its
     * first results reach observers that are already registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initializeView()
        initializeRecyclerView()
        initializeViewModel()
    }

    override fun onItemClicked(item: StickerViewItem) {
        viewModel.onStickerSelected(item)
    }

    /**
     * Always returns true, so the host treats the press as consumed; any actual leaving of the
     * screen comes later through ActionState.GoBack.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    //endregion

    //region Private methods

    private fun initializeView() {
        // Returns without wiring anything if the fragment is not attached or the view is already
        // gone.
        val context = this.context ?: return

        val binding = this.binding ?: return

        binding.dropDownMenuImageView.setOnClickListener { viewModel.onAdditionalActionPressed() }
        binding.saveAndCloseActionImageView.setOnClickListener { viewModel.onSaveAndCloseAction() }
        binding.resetItemContainer.setOnClickListener { viewModel.onResetAction() }
        binding.exitItemContainer.setOnClickListener { viewModel.onExitAction() }

        with(binding.removeButton) {
            iconImageView.setImageResource(R.drawable.ic_action_icon_remove)
            labelTextView.setText(R.string.label_button_emoji_maker_remove)
            labelTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_action_button_remove
                )
            )
            actionButtonContainer.setOnClickListener { viewModel.onRemoveAction() }
        }

        with(binding.randomButton) {
            iconImageView.setImageResource(R.drawable.ic_action_icon_random)
            labelTextView.setText(R.string.label_button_emoji_maker_random)
            labelTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_action_button_random
                )
            )
            // The random and share buttons use setThrottleOnClickListener; the other buttons use a
            // plain click listener.
            actionButtonContainer.setThrottleOnClickListener { viewModel.onRandomAction() }
        }

        with(binding.adjustButton) {
            iconImageView.setImageResource(R.drawable.ic_action_icon_adjust)
            labelTextView.setText(R.string.label_button_emoji_maker_adjust)
            labelTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_action_button_adjust
                )
            )
            actionButtonContainer.setOnClickListener { viewModel.onAdjustAction() }
        }

        with(binding.shareButton) {
            iconImageView.setImageResource(R.drawable.ic_action_icon_share)
            labelTextView.setText(R.string.label_button_emoji_maker_share)
            labelTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_action_button_share
                )
            )
            actionButtonContainer.setThrottleOnClickListener { viewModel.onShareAction() }
        }

        with(binding.eyeCategory) {
            foregroundImageView.setImageResource(R.drawable.ic_category_eye)
            // Each category button sends its StickerType to the view model. The highlight is not
            // changed here; it follows the stickerType LiveData through onStickerTypeChanged.
            parentContainer.setOnClickListener { viewModel.onStickerTypeChanged(StickerType.Eye) }
        }

        with(binding.earsCategory) {
            foregroundImageView.setImageResource(R.drawable.ic_category_ears)
            parentContainer.setOnClickListener { viewModel.onStickerTypeChanged(StickerType.Ear) }
        }

        with(binding.mouthCategory) {
            foregroundImageView.setImageResource(R.drawable.ic_category_mouth)
            parentContainer.setOnClickListener { viewModel.onStickerTypeChanged(StickerType.Mouth) }
        }

        with(binding.bodiesCategory) {
            foregroundImageView.setImageResource(R.drawable.ic_category_bodies)
            parentContainer.setOnClickListener { viewModel.onStickerTypeChanged(StickerType.Body) }
        }

        with(binding.accessCategory) {
            foregroundImageView.setImageResource(R.drawable.ic_category_accessories)
            parentContainer.setOnClickListener { viewModel.onStickerTypeChanged(StickerType.Accessory) }
        }

        with(binding.textCategory) {
            foregroundImageView.setImageResource(R.drawable.ic_category_text)
            parentContainer.setOnClickListener { viewModel.onStickerTypeChanged(StickerType.Text) }
        }

        with(binding.hatCategory) {
            foregroundImageView.setImageResource(R.drawable.ic_category_hat)
            parentContainer.setOnClickListener { viewModel.onStickerTypeChanged(StickerType.Hat) }
        }
    }

    private fun initializeViewModel() {
        with(viewModel) {
            // Observers are tied to viewLifecycleOwner, so they are removed with the view and
            // added again for each new view, which avoids duplicates after a back-stack return.
            isProgressVisible.observe(viewLifecycleOwner, Observer(::onProgressIndicatorStateChanged))
            isStickerLoading.observe(viewLifecycleOwner, Observer(::onStickerLoadingIndicatorStateChanged))
            viewState.observe(viewLifecycleOwner, Observer(::onViewStateChanged))
            actionState.observe(viewLifecycleOwner, Observer(::onActionStateChanged))
            // Inside with(viewModel), an unqualified onStickerTypeChanged would resolve to the
            // view model's method, so the qualifier is needed to reach the fragment's handler.
            stickerType.observe(viewLifecycleOwner, Observer(this@EmojiMakerFragment::onStickerTypeChanged))
            viewItems.observe(viewLifecycleOwner, Observer(::onViewCategoryItemsStateChanged))
            isAdditionalActionVisible.observe(viewLifecycleOwner, Observer(::onAdditionalActionVisibilityStateChanged))
            viewItem.observe(viewLifecycleOwner, Observer(::onViewItemStateChanged))

            // Also called again from the retry path of the connection-error dialog with the same
            // id.
            onInitViewItem(args.emojiId)
        }
    }

    private fun initializeRecyclerView() {
        val context = this.context ?: return

        val binding = this.binding ?: return

        binding.recycleView.layoutManager = GridLayoutManager(
            context,
            GRID_ROW_COUNT,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.recycleView.setHasFixedSize(true)
        // Starts with an empty list; real items arrive later through viewItems, which replaces the
        // whole adapter.
        binding.recycleView.adapter = StickerViewItemsAdapter(context, emptyList(), this)
    }

    private fun onViewStateChanged(viewState: EmojiMakerViewModel.ViewState) {
        when (viewState) {
            // Only Error leads to an action, which opens the shared error dialog with the message
            // carried by the state; every other state is ignored.
            EmojiMakerViewModel.ViewState.None -> return
            is EmojiMakerViewModel.ViewState.Error -> {
                val errorTitle = getString(R.string.title_dialog_error)
                val action = EmojiMainFragmentDirections.showErrorAction(errorTitle, viewState.error)
                findNavController().navigate(action)
            }
            else -> return
        }
    }

    private fun onActionStateChanged(actionState: EmojiMakerViewModel.ActionState) {
        when (actionState) {
            EmojiMakerViewModel.ActionState.None -> return
            is EmojiMakerViewModel.ActionState.AdjustView -> {
                val action = EmojiMakerFragmentDirections.emojiAdjustAction(actionState.emojiId)
                findNavController().navigate(action)
            }
            is EmojiMakerViewModel.ActionState.ShareView -> {
                // Sharing needs the activity, so the share is skipped if the fragment is detached.
                activity?.let { EmojiViewItemUtil.share(it, actionState.emoji) }
            }
            EmojiMakerViewModel.ActionState.GoBack ->
                findNavController().popBackStack()
            EmojiMakerViewModel.ActionState.BillingView ->
                findNavController().navigate(EmojiMainFragmentDirections.billingViewAction())
            EmojiMakerViewModel.ActionState.ConnectionError -> {
                // The progress indicator is hidden by hand before the dialog opens.
                onProgressIndicatorStateChanged(state = false)

                // The result listener is registered before navigating, so it is in place when the
                // dialog answers. The Boolean is read under the dialog's own result key, and
                // getBoolean gives false if that key is missing, so a result without it counts as
                // Back and exits.
                setFragmentResultListener(RETRY_REQUEST_KEY) { key, bundle ->
                    if (key == RETRY_REQUEST_KEY) {
                        val isRetry = bundle.getBoolean("confirm.dialog.result.key")
                        if (isRetry) {
                            viewModel.onInitViewItem(args.emojiId)
                        } else {
                            viewModel.onExitAction()
                        }
                    }
                }

                val title = getString(R.string.title_missing_connection)
                val content = getString(R.string.content_missing_connection)
                val action = EmojiMainFragmentDirections.showConfirmAction(
                    RETRY_REQUEST_KEY,
                    title,
                    content,
                    getString(R.string.label_emoji_maker_retry),
                    getString(R.string.label_emoji_maker_back)
                )
                findNavController().navigate(action)
            }
            else -> return
        }
    }

    /**
     * The view model sends null before any emoji is available. In that case the previous preview
     * is kept instead of being cleared.
     */
    private fun onViewItemStateChanged(viewItem: EmojiViewItem?) {
        val context = this.context ?: return

        if (viewItem == null) return

        // Renders the whole emoji into a new 600 by 700 bitmap each time the item changes, and the
        // container shows that bitmap.
        val emojiView = EmojiViewBuilder(context)
            .addViewItem(viewItem)
            .addWidth(600)
            .addHeight(700)
            .build()

        binding?.itemViewContainer?.setImageBitmap(emojiView.bitmap)
    }

    private fun onStickerTypeChanged(stickerType: StickerType?) {
        val binding = this.binding ?: return

        // With no category selected, a placeholder takes the grid's place. INVISIBLE keeps both
        // views' space, so the layout does not shift when switching.
        binding.recycleView.visibility = if (stickerType == null) View.INVISIBLE else View.VISIBLE
        binding.unselectedCategoryViewContainer.visibility = if (stickerType == null) View.VISIBLE else View.INVISIBLE

        // All highlights are cleared first so that at most one stays visible. For example, Ear
        // then Mouth leaves only the mouth background shown.
        binding.eyeCategory.itemBackground.visibility = View.INVISIBLE
        binding.mouthCategory.itemBackground.visibility = View.INVISIBLE
        binding.earsCategory.itemBackground.visibility = View.INVISIBLE
        binding.bodiesCategory.itemBackground.visibility = View.INVISIBLE
        binding.accessCategory.itemBackground.visibility = View.INVISIBLE
        binding.textCategory.itemBackground.visibility = View.INVISIBLE
        binding.hatCategory.itemBackground.visibility = View.INVISIBLE

        when (stickerType) {
            StickerType.Accessory -> binding.accessCategory.itemBackground
            StickerType.Body -> binding.bodiesCategory.itemBackground
            StickerType.Ear -> binding.earsCategory.itemBackground
            StickerType.Eye -> binding.eyeCategory.itemBackground
            StickerType.Hat -> binding.hatCategory.itemBackground
            StickerType.Mouth -> binding.mouthCategory.itemBackground
            StickerType.Text -> binding.textCategory.itemBackground
            // Head has no category button, so choosing it highlights nothing, the same as null,
            // while the grid stays visible.
            StickerType.Head,
            null -> null
        }?.visibility = View.VISIBLE
    }

    private fun onViewCategoryItemsStateChanged(viewItems: List<StickerViewItem>) {
        val context = this.context ?: return

        val binding = this.binding ?: return

        // A new adapter is built for every list instead of updating the existing one. The scroll
        // position is therefore not kept when the category changes.
        binding.recycleView.adapter = StickerViewItemsAdapter(context, viewItems, this)
    }

    private fun onAdditionalActionVisibilityStateChanged(isVisible: Boolean) {
        // GONE removes the panel from the layout entirely, unlike the INVISIBLE used for the grid.
        binding?.additionalControlPanel?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun onProgressIndicatorStateChanged(state: Boolean) {
        binding?.processIndicator?.visibility = if (state) View.VISIBLE else View.GONE
    }

    private fun onStickerLoadingIndicatorStateChanged(state: Boolean) {
        binding?.stickerLoadingIndicator?.visibility = if (state) View.VISIBLE else View.GONE
    }

    //endregion
}
