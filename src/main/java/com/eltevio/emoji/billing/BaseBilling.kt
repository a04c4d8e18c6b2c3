/*
 * Shows a screen that offers a monthly subscription, a skip path and links to the legal pages.
 * When the view is created, it hides the host activity's toolbar and bottom navigation and then
 * wires the click listeners. The subscribe button starts a lifecycle-bound coroutine that asks the
 * injected PurchaseClient to buy the Month subscription. The resulting ActionResult either
 * navigates to the main screen or shows a toast.
 */
package com.eltevio.emoji.billing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentBaseBillingBinding
import com.eltevio.emoji.utils.ActionResult
import com.eltevio.emoji.utils.ApplicationHelper

import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin

class BaseBilling : Fragment() {

    private lateinit var binding: FragmentBaseBillingBinding

    /**
     * Resolved from Koin on first access. LazyThreadSafetyMode.NONE does no locking, so that first
     * access has to happen on a single thread, such as the UI thread.
     */
    val purchaseClient by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<PurchaseClient>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored in a lateinit field, so registerListeners throws if it runs before
        // onCreateView has assigned it.
        binding = FragmentBaseBillingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        // This fragment does not restore the toolbar or the bottom navigation, so both stay GONE
        // after it is left unless another screen shows them again.
        toolbar?.visibility = View.GONE

        val menuView: BottomNavigationView? = activity?.findViewById(R.id.nav_view)
        menuView?.visibility = View.GONE
        registerListeners()
    }

    fun registerListeners() {
        binding.skip.setOnClickListener {
            ApplicationHelper.checkIfSubscribed(requireContext())
            findNavController().navigate(R.id.action_baseBilling_to_mainFragment)
        }
        // Despite the view name, this buys AppPurchase.Subscription.Month.
        binding.sub3Months.setOnClickListener {
            purchaseMonthlySub()
        }
        binding.moreOptions.setOnClickListener {
            findNavController().navigate(R.id.action_baseBilling_to_moreOptionsIAP)

        }

        binding.terms.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/terms-of-use")))
        }
        binding.privacy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/privacy-policy")))
        }
    }

    private fun purchaseMonthlySub() {
        // lifecycleScope ties the purchase coroutine to this fragment, and the coroutine is
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            val purchase: AppPurchase = AppPurchase.Subscription.Month
            // A Failure carries a ClientError that becomes a toast message. A Success navigates to
            // the main screen.
            when (val result = purchaseClient.purchase(purchase)) {
                is ActionResult.Failure -> onPurchaseError(result.error)
                is ActionResult.Success -> onPurchaseSuccess(purchase)
            }
        }
    }

    private fun onPurchaseSuccess(purchase: AppPurchase) {
        findNavController().navigate(R.id.action_baseBilling_to_mainFragment)
    }

    private fun onPurchaseError(error: PurchaseClient.ClientError) {
        // Connection and Service both produce the same connection message. Any other error falls
        // through to the generic retry text.
        val message = when (error) {
            PurchaseClient.ClientError.AlreadyOwned -> "Item already owned"
            PurchaseClient.ClientError.Canceled -> "User canceled"
            PurchaseClient.ClientError.Connection -> "Connection error"
            PurchaseClient.ClientError.NotSupported -> "Operation not supported"
            PurchaseClient.ClientError.Service -> "Connection error"
            else -> "Error during purchase flow. Please try again."
        }

        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

}
