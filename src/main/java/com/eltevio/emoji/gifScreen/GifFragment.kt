/*
 * Shows a three-column grid of timeline items taken from the view model's mock data, and handles
 * taps on them. Ad items are only logged. Gif items are looked up in storage by name: locked ones
 * hide the bottom bar and open billing, and unlocked ones open item details. onCreateView must run
 * first, because every later step uses the binding it creates. onResume shows the bottom bar and
 * toolbar again when the user comes back.
 */
package com.eltevio.emoji.gifScreen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentGifBinding
import com.eltevio.emoji.mainScreen.adapter.TimelineAdapter
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.Constants
import org.koin.androidx.viewmodel.ext.android.viewModel

class GifFragment : Fragment(), TimelineAdapter.OnItemClickListener {

    /**
     * Assigned in onCreateView and read only after it, in initRv.
     */
    private lateinit var binding: FragmentGifBinding
    private lateinit var mListData: List<TimelineItem>
    private val gifViewModel : gifViewModel by viewModel()
    /**
     * Set once in initRv, which registers this fragment as its click listener so taps come back to
     * chooseItem.
     */
    private var adapter: TimelineAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGifBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRv(gifViewModel.mockData())
    }

    private fun initRv(mData: List<TimelineItem>) {
        // Three columns, so seven items fill rows of 3, 3 and 1.
        binding.gifRv.layoutManager = GridLayoutManager(context, 3)
        mListData = mData

        // Needs an attached context; if context is null, the !! throws.
        adapter = context?.let { TimelineAdapter(it, mListData, false) }!!
        adapter?.setOnItemClickListener(this)

        binding.gifRv.itemAnimator = DefaultItemAnimator()
        binding.gifRv.adapter = adapter
    }

    override fun chooseItem(item: TimelineItem) {
        // View types other than the two shown fall through with no action.
        when (item.viewType) {
            Constants.ITEM_AD_ITEM_VIEWTYPE -> {
                Log.d("TMS", "chooseItem: EMOJY AD AD AD ${item.adItem.imgName}")
            }
            Constants.ITEM_GIF_VIEWTYPE -> {
                Log.d("TMS", "chooseItem: GIF ${item.gifItem.gifName}")
                // Lock state and details come from the stored record, not from the tapped item.
                val mItemData = gifViewModel.readGifDataFromStorage(item.gifItem.gifName)

                // A null record makes the !! throw before either branch runs.
                if (mItemData?.isLocked!!) {
                    activity?.findViewById<BottomNavigationView>(R.id.nav_view)
                        ?.visibility = View.GONE
                    findNavController().navigate(R.id.action_gifFragment_to_baseBilling)
                } else {
                    val action =
                        GifFragmentDirections.actionGifFragmentToItemDetailsFragment(item, null, mItemData)
                    findNavController().navigate(action)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Undoes the hiding done on the locked path once this screen is resumed.
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)
            ?.visibility = View.VISIBLE

        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
    }

    override fun gboardItem(view: View, item: TimelineItem, dataList: List<TimelineItem>) {
        // Not handled on this screen
    }
}
