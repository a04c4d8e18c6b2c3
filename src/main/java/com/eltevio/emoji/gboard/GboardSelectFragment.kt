/*
 * Screen where the user picks which unlocked emoji and GIFs go into the keyboard sticker export.
 * It fills a three-column grid from GboardSelectViewModel. Each tap comes back through gboardItem,
 * which flips the item's exportGboard flag, shows or hides the holder's selection mark and writes
 * the item to storage. The ViewModel changes the flag on the same object the list holds, so later
 * limit checks see earlier taps. The export button starts indexing, and pressing back clears the
 * flags before returning to the options screen.
 */
package com.eltevio.emoji.gboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentGboardSelectBinding
import com.eltevio.emoji.mainScreen.adapter.EmojyViewHolderGboard
import com.eltevio.emoji.mainScreen.adapter.GifViewHolderGboard
import com.eltevio.emoji.mainScreen.adapter.TimelineAdapterGboard
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.Constants
import org.koin.androidx.viewmodel.ext.android.viewModel

class GboardSelectFragment : Fragment(), TimelineAdapterGboard.OnItemClickListener {

    private lateinit var binding: FragmentGboardSelectBinding
    private lateinit var mListData: List<TimelineItem>
    private var adapter: TimelineAdapterGboard? = null
    private val gboardSelectViewModel: GboardSelectViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentGboardSelectBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Storage is read each time the view is created, so the grid starts from the flags saved
        // so far.
        initRv(data = gboardSelectViewModel.getGboardItemsFromStorage())
        registerListeners()
    }

    private fun initRv(data: List<TimelineItem>) {
        binding.gboardRv.layoutManager = GridLayoutManager(context, 3)
        mListData = arrayListOf()
        mListData = data
        adapter = context?.let { TimelineAdapterGboard(it, mListData, true) }!!
        adapter?.setOnItemClickListener(this)
        binding.gboardRv.itemAnimator = DefaultItemAnimator()
        binding.gboardRv.adapter = adapter
        binding.gboardRv.setHasFixedSize(true)
        binding.gboardRv.setItemViewCacheSize(140)
        binding.gboardRv.isDrawingCacheEnabled = true
    }

    /**
     * For each type the branches are checked in order. A new selection is refused with a Toast
     * when canSelectNewItem reports the limit is reached. Otherwise an unselected item is selected
     * and a selected one is unselected. Unselecting is never blocked by the limit, because the
     * first branch requires the flag to be unset. If the holder is not the expected class, the tap
     * is ignored and nothing is stored.
     */
    override fun gboardItem(holder: RecyclerView.ViewHolder, item: TimelineItem, dataList: List<TimelineItem>) {
        when (item.viewType) {
            Constants.ITEM_EMOJY_VIEWTYPE -> {
                val emojyHolder = holder as? EmojyViewHolderGboard ?: return
                if (!gboardSelectViewModel.canSelectNewItem(dataList) && !item.emojyItem.exportGboard) {
                    Toast.makeText(requireContext(), "Max 100 items can be added", Toast.LENGTH_LONG).show()
                } else if (!item.emojyItem.exportGboard) {
                    emojyHolder.binding.gboardSelectImgView.visibility = View.VISIBLE
                    gboardSelectViewModel.writeEmojyDataToStorage(item.emojyItem.imgName, item.emojyItem, true)
                } else if (item.emojyItem.exportGboard) {
                    emojyHolder.binding.gboardSelectImgView.visibility = View.GONE
                    gboardSelectViewModel.writeEmojyDataToStorage(item.emojyItem.imgName, item.emojyItem, false)
                }
            }
            // An ad carries no emoji or GIF, so there is nothing to toggle.
            Constants.ITEM_AD_ITEM_VIEWTYPE -> return
            Constants.ITEM_GIF_VIEWTYPE -> {
                val gifHolder = holder as? GifViewHolderGboard ?: return
                if (!gboardSelectViewModel.canSelectNewItem(dataList) && !item.gifItem.exportGboard) {
                    Toast.makeText(requireContext(), "Max 100 items can be added", Toast.LENGTH_LONG).show()
                } else if (!item.gifItem.exportGboard) {
                    gifHolder.binding.gboardSelectGifImgView.visibility = View.VISIBLE
                    gboardSelectViewModel.writeGifDataToStorage(item.gifItem.gifName, item.gifItem, true)
                } else if (item.gifItem.exportGboard) {
                    gifHolder.binding.gboardSelectGifImgView.visibility = View.GONE
                    gboardSelectViewModel.writeGifDataToStorage(item.gifItem.gifName, item.gifItem, false)
                }
            }
            else -> return
        }
    }

    /**
     * Single-item choice is not used on this screen, so taps are handled only through gboardItem.
     */
    override fun chooseItem(item: TimelineItem) = Unit

    fun registerListeners() {
        // Toggling items only changes storage; this button is the one place here where indexing is
        // started.
        binding.exportButton.setOnClickListener {
            gboardSelectViewModel.indexGboardService()
        }
        // The callback is tied to viewLifecycleOwner, so it is removed when this view is destroyed
        // and does not pile up on repeat visits.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Flags are reset from a fresh read of storage rather than from mListData, so
                // every unlocked item is cleared whether or not it was tapped on this visit.
                // Locked items are filtered out by that read and keep their flags.
                gboardSelectViewModel.resetItemData(gboardSelectViewModel.getGboardItemsFromStorage())
                findNavController().navigate(R.id.action_gboardSelectFragment_to_optionsFragment)
            }
        })
    }
}
