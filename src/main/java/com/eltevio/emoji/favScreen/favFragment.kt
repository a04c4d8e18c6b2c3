/*
 * Shows the favourites screen. On view creation it asks favViewModel for a list. It then switches
 * between an empty-state background and a heart-and-text header, and fills a three-column grid
 * through a TimelineAdapter. Taps return through chooseItem, which branches on viewType and
 * navigates to the details screen with either a stored emoji or a stored GIF. onResume shows the
 * activity's bottom navigation again. onCreateView must set binding before onViewCreated calls
 * initViews, because initViews reads it.
 */
package com.eltevio.emoji.favScreen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentFavBinding
import com.eltevio.emoji.mainScreen.adapter.TimelineAdapter
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.Constants
import org.koin.androidx.viewmodel.ext.android.viewModel

class favFragment : Fragment(), TimelineAdapter.OnItemClickListener {
    private lateinit var binding: FragmentFavBinding

    private val favViewModel: favViewModel by viewModel<favViewModel>()

    private var adapter: TimelineAdapter? = null
    /**
     * This field is assigned only in initRv, so it stays uninitialised when the list is empty, and
     * reading it then would throw.
     */
    private lateinit var mListData: List<TimelineItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentFavBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        favViewModel.test()
        initViews()
        calc(5)

    }

    fun initViews() {
        // The result of mockData decides both which header views are visible and whether initRv
        // runs at all; an empty list leaves favRv without an adapter.
        val timelineList = favViewModel.mockData()
        if(timelineList.isNotEmpty()){

            binding.apply {
                noFavBg.visibility = View.GONE
                hearthFav.visibility = View.VISIBLE
                textFav.visibility = View.VISIBLE

            }

            initRv(timelineList)
        }else {
            binding.apply {
                noFavBg.visibility = View.VISIBLE
                hearthFav.visibility = View.GONE
                textFav.visibility = View.GONE
            }
        }

    }

    private fun initRv(timelineList: List<TimelineItem>) {
        binding.favRv.layoutManager = GridLayoutManager(context,3)
        mListData = timelineList

        // The !! throws a NullPointerException if the fragment has no context, so initRv must run
        // while the fragment is attached.
        adapter = context?.let {
            TimelineAdapter(
                it,
                mListData,
                false
            )
        }!!


        // The fragment registers itself as the listener, so taps on grid items reach chooseItem.
        adapter?.setOnItemClickListener(this)

        binding.favRv.itemAnimator = DefaultItemAnimator()
        binding.favRv.adapter = adapter
    }

    /**
     * Branches on viewType: an emoji reads emojyItem, an ad adItem, a GIF gifItem. An ad only logs
     * and does not navigate.
     */
    override fun chooseItem(item: TimelineItem) {
        when (item.viewType) {
            Constants.ITEM_EMOJY_VIEWTYPE -> {

                val emojy = favViewModel.readEmojyDataFromStorage(item.emojyItem.imgName)
                // The stored emoji goes in the second argument and null in the third. The gif branch
                // does the reverse.
                val viewAction = favFragmentDirections.actionFavFragmentToItemDetailsFragment(
                    item,
                    emojy,
                    null
                )
                findNavController().navigate(viewAction)
            }
            Constants.ITEM_AD_ITEM_VIEWTYPE -> Log.d("TMS", "chooseItem: EMOJY AD AD AD " + item.adItem.imgName)
            Constants.ITEM_GIF_VIEWTYPE -> {
                // The GIF is looked up by gifItem.gifName, whereas the emoji branch uses
                // emojyItem.imgName.
                val gif =
                    favViewModel.readGifDataFromStorage(item.gifItem.gifName)
                        val action = favFragmentDirections.actionFavFragmentToItemDetailsFragment(
                            item,
                            null,
                            gif,
                        )

                findNavController().navigate(action)
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // The ?. calls skip the change when the fragment has no activity or the activity has no
        // nav_view.
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.VISIBLE
    }

    //Help Methods
    fun calc(num: Int) {

        Log.d("TMS", "calc: " + num)

    }

    override fun gboardItem(view: View, item: TimelineItem, dataList: List<TimelineItem>) {
    }

}
