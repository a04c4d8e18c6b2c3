/*
 * Shows a swipeable pager of pack images with tab indicators, plus three subscription buttons, and
 * turns a tap on either into a purchase request. A pager tap comes back through chooseItem with
 * the tapped drawable id, which is mapped to a product. A subscription button names its
 * subscription directly. Both paths meet in purchaseProduct, which awaits the purchase client in a
 * coroutine and then either returns to the main screen or shows a toast. The binding must be
 * assigned in onCreateView before onViewCreated wires the listeners and the pager through it.
 */
package com.eltevio.emoji.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentMoreOptionsIAPBinding
import com.eltevio.emoji.utils.ActionResult
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MoreOptionsIAP: Fragment(), MoreOptionsPagerAdapter.OnItemClickListener {
    /**
     * Drawable ids double as product keys: the adapter hands one of these ids back to chooseItem,
     * so every entry here needs a matching branch there or its tap does nothing.
     */
    private var imageList = mutableListOf(
        R.drawable.classic_pack_more_iap, R.drawable.classictucker_forty_six, R.drawable.all_emojy, R.drawable.animations_iap
    )
    private var pagerAdapter: MoreOptionsPagerAdapter? = null
    private lateinit var binding: FragmentMoreOptionsIAPBinding
    /**
     * Koin resolves this lazily, so the client is first obtained when a purchase is started.
     */
    private val purchaseClient: PurchaseClient by inject()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMoreOptionsIAPBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerListeners()
        initTabImages()
    }

    /**
     * The adapter calls this with the tapped image's drawable id; an id with no branch gives null,
     * and no purchase starts.
     */
    override fun chooseItem(item: Int) {
        val product: AppPurchase.Product? = when (item) {
            R.drawable.classic_pack_more_iap -> AppPurchase.Product.FortyEmojiPack
            R.drawable.classictucker_forty_six -> AppPurchase.Product.FortySixEmojiPack
            R.drawable.all_emojy -> AppPurchase.Product.AllEmojiPack
            R.drawable.animations_iap -> AppPurchase.Product.AnimPack
            else -> null
        }

        product?.let { purchaseProduct(it) }
    }

    private fun initTabImages() {
        pagerAdapter = MoreOptionsPagerAdapter(requireContext(), imageList)
        pagerAdapter!!.setOnItemClickListener(this)
        binding.viewPagerImageSlider.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive, so neighbouring images are not
        // rebuilt while swiping.
        binding.viewPagerImageSlider.offscreenPageLimit = 2
        // Creates one tab per adapter page and keeps tab selection and the current page in step.
        binding.tabLayoutImageSlider.setupWithViewPager(binding.viewPagerImageSlider)
    }

    /**
     * Every listener reaches its view through binding, so this must run after onCreateView has
     * assigned it.
     */
    fun registerListeners() {
        binding.moreIapClose.setOnClickListener {
            findNavController().navigate(
                R.id.action_moreOptionsIAP_to_mainFragment
            )
        }
        binding.oneYearSub.setOnClickListener {
            purchaseProduct(AppPurchase.Subscription.Annual)
        }
        binding.sixMonthSubPrice.setOnClickListener {
            purchaseProduct(AppPurchase.Subscription.SixMonth)
        }
        binding.oneMonthSubPrice.setOnClickListener {
            purchaseProduct(AppPurchase.Subscription.Month)
        }
    }

    private fun purchaseProduct(purchase: AppPurchase) {
        // lifecycleScope cancels this coroutine when the fragment is destroyed, so a result that
        // arrives after that is never handled.
        lifecycleScope.launch {
            when (val result = purchaseClient.purchase(purchase)) {
                is ActionResult.Failure -> onPurchaseError(result.error)
                is ActionResult.Success -> onPurchaseSuccess(purchase)
            }
        }
    }

    /**
     * Every successful purchase leads back to the main screen through the same action as the close
     * button.
     */
    private fun onPurchaseSuccess(purchase: AppPurchase) {
        findNavController().navigate(
            R.id.action_moreOptionsIAP_to_mainFragment
        )
    }

    private fun onPurchaseError(error: PurchaseClient.ClientError) {
        // Unavailable and Unknown fall to the else branch, so Unknown(throwable) shows the generic
        // retry text and the throwable is not displayed.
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
