/*
 * Shows one emoji, picked by the navigation argument emojiId, together with edit, share and
 * favorite buttons. onCreateView inflates the binding, and onViewCreated then wires the buttons
 * before it subscribes to the view model's LiveData and calls onInit with the id. Each button
 * click goes to the view model, which answers through actionState: the fragment navigates to the
 * editor, shares the emoji, or renders it to a bitmap and saves it as a favorite. The fragment
 * keeps two pieces of state: binding, which is null outside the view's lifetime, and emojiPath,
 * which drives the favorite button's selection and is passed back on save and remove.
 */
package com.eltevio.emoji.emojiMaker.presenter.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentEmojiDetailBinding
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewBuilder
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItem
import com.eltevio.emoji.emojiMaker.presenter.base.EmojiViewItemUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmojiDetailFragment : Fragment() {
    private val args: EmojiDetailFragmentArgs by navArgs()
    private val viewModel: EmojiDetailViewModel by viewModel()
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. or an early
     * return.
     */
    private var binding: FragmentEmojiDetailBinding? = null
    /**
     * Saved image path of the emoji. It is non-null when the emoji counts as a favorite and is
     * reused so a save needs no new render.
     */
    private var emojiPath: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmojiDetailBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Buttons are configured before the observers are registered and onInit runs.
        initializeView()
        initializeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding stops the fragment from holding views that are already destroyed.
        binding = null
    }

    private fun initializeView() {
        // Returns without wiring anything if there is no view or the fragment is detached.
        val binding = binding ?: return
        val context = context ?: return

        with(binding.editAction) {
            iconImageView.setImageResource(R.drawable.ic_edit_detail_icon)
            labelTextView.setText(R.string.label_button_emoji_detail_edit)
            labelTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_detail_action_edit
                )
            )
            container.setOnClickListener {
                viewModel.onEdit()
            }
        }

        with(binding.shareAction) {
            iconImageView.setImageResource(R.drawable.ic_share_detail_icon)
            labelTextView.setText(R.string.label_button_emoji_detail_share)
            labelTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_action_button_share
                )
            )
            container.setOnClickListener {
                viewModel.onShare()
            }
        }

        with(binding.addingToFavoritesAction) {
            iconImageView.setImageResource(R.drawable.favourite_button_selector)
            labelTextView.setText(R.string.label_button_emoji_detail_favorite)
            labelTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_text_detail_action_favorite
                )
            )
            container.setOnClickListener {
                // Flips the container's selected state at once, then calls the matching view model
                // method. onEmojiPathChanged may later set the state again from the real path.
                if (it.isSelected) {
                    it.isSelected = false
                    viewModel.onRemoveFromFavorites()
                } else {
                    it.isSelected = true
                    viewModel.onAddToFavorites()
                }
            }
        }
    }

    private fun initializeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // onInit runs last with the navigation id.
        viewModel.isProgressVisible.observe(viewLifecycleOwner, ::onProgressIndicatorStateChanged)
        viewModel.viewState.observe(viewLifecycleOwner, ::onViewStateChanged)
        viewModel.actionState.observe(viewLifecycleOwner, ::onActionStateChanged)
        viewModel.viewItem.observe(viewLifecycleOwner, ::onViewItemStateChanged)
        viewModel.emojiPath.observe(viewLifecycleOwner, ::onEmojiPathChanged)
        viewModel.onInit(args.emojiId)
    }

    private fun onEmojiPathChanged(path: String?) {

        // A known path marks the favorite button as selected, and a null path clears it.
        binding?.addingToFavoritesAction?.container?.isSelected = path != null
        emojiPath = path
    }

    private fun onViewStateChanged(viewState: EmojiDetailViewModel.ViewState) {
        // None and FailedAddToFavorite do nothing. Error opens the error dialog with a fixed title
        // and the error text.
        when (viewState) {
            is EmojiDetailViewModel.ViewState.None -> Unit
            is EmojiDetailViewModel.ViewState.FailedAddToFavorite -> Unit
            is EmojiDetailViewModel.ViewState.Error -> {
                val title = getString(R.string.title_dialog_error)
                val directions =
                    EmojiDetailFragmentDirections.showErrorAction(title, viewState.error)
                findNavController().navigate(directions)
            }
        }
    }

    private fun onActionStateChanged(actionState: EmojiDetailViewModel.ActionState) {
        when (actionState) {
            is EmojiDetailViewModel.ActionState.None -> Unit
            is EmojiDetailViewModel.ActionState.MakerView -> {
                val directions =
                    EmojiDetailFragmentDirections.emojiEditAction(actionState.emojiId)
                findNavController().navigate(directions)
            }
            is EmojiDetailViewModel.ActionState.AddToFavoriteView -> {

                // With a known path the existing image is reused. Otherwise the emoji is rendered
                // at 600 by 700, saved, and the returned path is stored and sent.
                if(emojiPath != null) {
                    viewModel.onSaveToFavorite(emoji = actionState.emoji, path = emojiPath)
                } else {

                    // If the fragment is detached, nothing is rendered or saved.
                    val context = context ?: return
                    val emojiView = EmojiViewBuilder(context)
                        .addHeight(700)
                        .addWidth(600)
                        .addViewItem(actionState.emoji)
                        .build()

                    // Without an activity the save is skipped and emojiPath stays null.
                    activity?.let {
                        emojiPath = EmojiViewItemUtil.saveBitmap(it, emojiView.bitmap)
                        viewModel.onSaveToFavorite(emoji = actionState.emoji, path = emojiPath)
                    }
                }
            }
            is EmojiDetailViewModel.ActionState.RemoveFromFavoriteView -> {
                // Passes the current path, which can be null if nothing was saved yet.
                viewModel.onRemoveFromFavorite(emojiPath)
            }
            is EmojiDetailViewModel.ActionState.Share -> {
                activity?.let {
                    EmojiViewItemUtil.share(it, actionState.emoji)

                }
            }
        }
    }

    private fun onViewItemStateChanged(viewItem: EmojiViewItem?) {
        // A null item leaves the previously shown image in place.
        if (viewItem == null) return

        val context = context ?: return
        val binding = binding ?: return
        val emojiView = EmojiViewBuilder(context)
            .addViewItem(viewItem)
            .addHeight(700)
            .addWidth(600)
            .build()

        binding.itemViewContainer.setImageBitmap(emojiView.bitmap)
    }

    private fun onProgressIndicatorStateChanged(state: Boolean) {
        // INVISIBLE hides the indicator but keeps its layout space, so the screen does not shift.
        binding?.processIndicator?.visibility = if(state) View.VISIBLE else View.INVISIBLE
    }
}
