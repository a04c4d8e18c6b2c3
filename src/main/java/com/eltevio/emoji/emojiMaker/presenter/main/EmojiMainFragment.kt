/*
 * Shows the emoji grid screen and turns view-model state into UI changes and navigation.
 * onViewCreated sets up a three-column RecyclerView with an empty adapter, then subscribes to four
 * LiveData streams and only then asks the view model to load items, so the first list reaches a
 * ready observer. Item clicks come back through the adapter's listener interface and go to the
 * view model, which answers through actionState. The binding exists only between onCreateView and
 * onDestroyView, and every handler reaches it through a null check.
 */
package com.eltevio.emoji.emojiMaker.presenter.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentEmojiMainBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmojiMainFragment : Fragment(), EmojiMainViewItemsAdapter.ItemClickListener {

  private val viewModel: EmojiMainViewModel by viewModel()
  /**
   * Nullable so onDestroyView can release the view hierarchy while the fragment instance lives on;
   * it is set in onCreateView.
   */
  private var binding: FragmentEmojiMainBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentEmojiMainBinding.inflate(inflater)

    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initializeView()
    initializeViewModel()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Clearing the reference stops the fragment from holding a destroyed view, and the observers
    // tied to viewLifecycleOwner stop along with it.
    binding = null
  }

  private fun initializeView() {
    binding?.let { binding ->
      binding.recycleView.layoutManager = GridLayoutManager(context, GRID_COLUMNS_COUNT)
      binding.recycleView.itemAnimator = DefaultItemAnimator()
      binding.recycleView.adapter = EmojiMainViewItemsAdapter(emptyList(), this)
    }
  }

  private fun initializeViewModel() {
    viewModel.isProgressVisible.observe(viewLifecycleOwner) { onProgressIndicatorStateChanged(it) }
    viewModel.viewState.observe(viewLifecycleOwner) { onViewStateChanged(it) }
    viewModel.actionState.observe(viewLifecycleOwner) { onActionStateChanged(it) }
    viewModel.viewItems.observe(viewLifecycleOwner) { onViewItemsChanged(it) }

    // Runs after all observers are attached, so the item list and progress state it produces are
    // delivered to them.
    viewModel.onUpdateViewItems()
  }

  private fun onViewStateChanged(viewState: EmojiMainViewModel.ViewState) {
    when (viewState) {
      is EmojiMainViewModel.ViewState.Error -> {
        val title = getString(R.string.title_dialog_error)
        val directions = EmojiMainFragmentDirections.showErrorAction(title, viewState.error)

        findNavController().navigate(directions)
      }

      else -> {

      }
    }
  }

  private fun onActionStateChanged(actionState: EmojiMainViewModel.ActionState) {
    when (actionState) {
      is EmojiMainViewModel.ActionState.DetailView -> {
        val directions = EmojiMainFragmentDirections.stikerViewAction(actionState.id)

        findNavController().navigate(directions)
      }

      is EmojiMainViewModel.ActionState.MakePageView -> {
        val directions = EmojiMainFragmentDirections.emojiCreateAction(actionState.id)

        findNavController().navigate(directions)
      }

      is EmojiMainViewModel.ActionState.SubscriptionDialog -> {
        // The listener is registered before the dialog is shown so its answer is received. The
        // boolean read from the result defaults to false, so a missing value counts as a refusal
        // and only true opens billing.
        setFragmentResultListener(SUBSCRIPTION_DIALOG_REQUEST_KEY) { requestKey, bundle ->
          if (requestKey == SUBSCRIPTION_DIALOG_REQUEST_KEY) {
            val subscription = bundle.getBoolean("confirm.dialog.result.key", false)

            if (subscription) {
              viewModel.onBillingView()
            }
          }
        }

        val title = getString(R.string.title_dialog_subscription)
        val message = getString(R.string.message_dialog_subscription)
        val positive = getString(R.string.label_button_dialog_subscription_positive)
        val negative = getString(R.string.label_button_dialog_subscription_negative)

        val directions = EmojiMainFragmentDirections.showConfirmAction(
            SUBSCRIPTION_DIALOG_REQUEST_KEY, title, message, positive, negative
          )

        findNavController().navigate(directions)
      }

      is EmojiMainViewModel.ActionState.BillingView -> {
        val directions = EmojiMainFragmentDirections.billingViewAction()

        findNavController().navigate(directions)
      }

      else -> {
        // do nothing
      }
    }
  }

  private fun onViewItemsChanged(viewItems: List<EmojiMainViewModel.ViewItem>) {
    binding?.let { binding ->
      binding.recycleView.adapter = EmojiMainViewItemsAdapter(viewItems, this)
    }
  }

  private fun onProgressIndicatorStateChanged(state: Boolean) {
    binding?.let { binding ->
      binding.progressIndicator.visibility = if (state) View.VISIBLE else View.INVISIBLE
    }
  }

  override fun onItemClicked(item: EmojiMainViewModel.ViewItem) {
    // An emoji item opens its detail view and a placeholder starts creating a new emoji; both go
    // through the view model, which replies with an actionState.
    when (item) {
      is EmojiMainViewModel.ViewItem.EmojiWrapper -> {
        viewModel.onItemDetailView(item)
      }

      is EmojiMainViewModel.ViewItem.PlaceHolder -> {
        viewModel.onCreateViewItem()
      }
    }
  }

  companion object {
    private const val GRID_COLUMNS_COUNT = 3

    private const val SUBSCRIPTION_DIALOG_REQUEST_KEY = "subscription.dialog.reques.key"
  }
}
