/*
 * Shows a loading screen while SplashViewModel prepares content, then either opens MainActivity or
 * reports an error. onCreate inflates the binding, hides the progress and error views, subscribes
 * to the view model's viewState and actionState, then asks it to update its view state. From then
 * on the two observers drive the screen: a progress percentage, a "prepare" label, a connection
 * dialog, a server error label, or the launch. Each onStart reports the start to the shared
 * lifecycle listener, resets billing data, and refreshes purchase history before restoring
 * purchases.
 */
package com.eltevio.emoji.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.billing.PurchaseClient
import com.eltevio.emoji.databinding.ActivitySplashBinding
import com.eltevio.emoji.splash.SplashViewModel.ActionState
import com.eltevio.emoji.splash.SplashViewModel.ViewState
import com.eltevio.emoji.utils.ActivityLifecycleAware
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.UIhelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {
    private val viewModel: SplashViewModel by viewModel()
    /**
     * Injected lazily by Koin. onStart reports the activity as started, and the Launch action
     * reports it as stopped.
     */
    val activityLifecycleListener by inject<ActivityLifecycleAware>()
    val purchaseClient by inject<PurchaseClient>()
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UIhelper.hideNavigationBar(window)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding must be assigned before these two calls, because both they and the observers
        // write to its views.
        initializeView()
        initializeViewModel()
    }

    override fun onStart() {
        super.onStart()
        activityLifecycleListener.onActivityStart(this)
        // This runs on every start, including returns from the background, and always before the
        // purchase refresh below.
        ApplicationHelper.resetAllBillingData(this)
        // The block runs only while the activity is at least STARTED. Its two calls run in
        // sequence, so history is updated before purchases are restored.
        lifecycleScope.launchWhenStarted {
            purchaseClient.updatePurchasesHistory()
            purchaseClient.restorePurchases()
        }
    }

    private fun initializeView() {
        binding.loadingProgressLabelTextView.visibility = View.INVISIBLE
        binding.loadingProgressTextView.visibility = View.INVISIBLE
        binding.errorLabelTextView.visibility = View.GONE
    }

    private fun initializeViewModel() {
        viewModel.viewState.observe(this) { onViewStateChanged(viewState = it) }
        viewModel.actionState.observe(this) { onActionStateChanged(actionState = it) }
        viewModel.onUpdateViewState()
    }

    @SuppressLint("SetTextI18n")
    private fun onViewStateChanged(viewState: ViewState) {
        // None and any other unhandled state leave the views unchanged.
        if (viewState != ViewState.None) {
            when (viewState) {
                is ViewState.ContentLoading -> {
                    // For example, current = 3 and total = 8 give 0.375 × 100 = 37.5, which toInt
                    // truncates to 37, so the label shows "37%".
                    val progress = ((viewState.current / viewState.total.toFloat()) * 100f).toInt()
                    binding.loadingProgressTextView.text = "$progress%"
                    binding.loadingProgressTextView.visibility = View.VISIBLE
                    binding.loadingProgressLabelTextView.visibility = View.VISIBLE
                    binding.loadingProgressLabelTextView.text =
                        getString(R.string.label_content_loading)
                }

                ViewState.ContentPrepare -> {
                    // INVISIBLE keeps the percentage's layout space, so the label does not shift
                    // when switching between loading and prepare.
                    binding.loadingProgressTextView.visibility = View.INVISIBLE
                    binding.loadingProgressLabelTextView.visibility = View.VISIBLE
                    binding.loadingProgressLabelTextView.text =
                        getString(R.string.label_content_prepare)
                }

                else -> {}
            }
        }
    }

    private fun onActionStateChanged(actionState: ActionState) {
        if (actionState != ActionState.None) {
            when (actionState) {
                ActionState.Launch -> {
                    // The listener is told of the stop before MainActivity is scheduled with a
                    // delay of 10.
                    activityLifecycleListener.onActivityStop()
                    UIhelper.startActivityAfterDelay(
                        this,
                        MainActivity::class.java,
                        10
                    )
                }

                ActionState.ConnectionError -> {
                    showConnectionErrorDialog()
                }

                ActionState.ServerError -> {
                    binding.errorLabelTextView.text =
                        getString(R.string.content_server_error)
                    binding.errorLabelTextView.visibility = View.VISIBLE
                    binding.loadingProgressTextView.visibility = View.GONE
                    // Both progress views use GONE so the error label replaces them. This branch
                    // offers no exit or retry.
                    binding.loadingProgressLabelTextView.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through its single button, which finishes
     * this activity.
     */
    private fun showConnectionErrorDialog() {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.title_missing_connection))
            .setMessage(R.string.content_missing_connection)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.label_emoji_maker_finish)) { _, _ ->
                finish()
            }
            .create()
        alertDialog.show()
    }
}
