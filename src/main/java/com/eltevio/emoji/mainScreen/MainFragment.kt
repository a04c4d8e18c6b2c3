/*
 * Shows the main emoji grid and routes taps on it. When its view is created it shows the toolbar
 * and bottom bar, loads the view model's mock list into a three-column grid and installs a
 * two-press exit handler. Tapping a locked emoji opens billing, and the bottom bar is hidden for
 * that screen and shown again in onResume. Tapping an unlocked emoji opens item details, and
 * tapping an ad opens an external page.
 */
package com.eltevio.emoji.mainScreen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentMainBinding
import com.eltevio.emoji.mainScreen.adapter.TimelineAdapter
import com.eltevio.emoji.mainScreen.model.TimelineItem
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : Fragment(), TimelineAdapter.OnItemClickListener {

    private var adapter: TimelineAdapter? = null
    private lateinit var binding: FragmentMainBinding
    private lateinit var mListData: List<TimelineItem>
    /**
     * Back-press state: 0 means the next press only warns, and 1 means it exits. Nothing here
     * resets it to 0.
     */
    var quitAppCounter: Int = 0
    private val mainViewModel: mainViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Skipped when the fragment has no context. If the FIRST_RUN preference reads false,
        // navigation to the welcome screen starts here, before inflation, and the binding below is
        // still inflated and returned.
        context?.let {
            val isFirstRun = ApplicationHelper.readBooleanSharedPreference(it, Constants.FIRST_RUN)
            if (isFirstRun == false) {
                findNavController().navigate(R.id.action_mainFragment_to_welcomeFragment1)
            }
        }

        binding = FragmentMainBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made visible here because the locked-emoji path in chooseItem hides the bottom bar
        // before navigating away.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.VISIBLE
        Constants.PACKAGE_NAME = activity?.applicationContext?.packageName.toString()

        initRv(mainViewModel.mockData())

        registerListeners()
    }

    private fun initRv(data: List<TimelineItem>) {
        binding.emojyRv.layoutManager = GridLayoutManager(context, 3)

        mListData = data

        // The !! throws if the fragment has no context, so initRv must run while the fragment is
        // attached.
        adapter =
            context?.let { TimelineAdapter(it, mListData,false) }!!
        adapter?.setOnItemClickListener(this)
        binding.emojyRv.itemAnimator = DefaultItemAnimator()
        binding.emojyRv.adapter = adapter
        adapter?.notifyDataSetChanged()
    }


    override fun onResume() {
        super.onResume()
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.VISIBLE
    }


    override fun chooseItem(item: TimelineItem) {
        when (item.viewType) {
            Constants.ITEM_EMOJY_VIEWTYPE -> {
                // The counter is a shared global, so taps add up across screens. Taps one to four
                // only count. The fifth tap brings it to 5, resets it to 0 and runs the
                // subscription check.
                Constants.EMOJI_CLICK_AD_COUNTER++
                if (Constants.EMOJI_CLICK_AD_COUNTER == 5) {
                    Constants.EMOJI_CLICK_AD_COUNTER = 0
                    ApplicationHelper.checkIfSubscribed(requireContext())
                }
                Log.d("TMS", "chooseItem: EMOJY ${item.emojyItem.imgName}")

                // The stored record, found by image name, picks the destination through its
                // isLocked flag. A null record makes the !! throw.
                val emoji = mainViewModel.readEmojyDataFromStorage(item.emojyItem.imgName)
                if (emoji?.isLocked!!) {
                    activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.GONE

                    findNavController().navigate(
                        R.id.action_mainFragment_to_baseBilling
                    )
                } else {
                    // Passes the tapped item and the stored emoji, with null for the gif.
                    val action =
                        MainFragmentDirections.actionMainFragmentToItemDetailsFragment(
                            item, emoji, null
                        )
                    findNavController().navigate(action)
                }
            }

            Constants.ITEM_AD_ITEM_VIEWTYPE -> {
                Log.d("TMS", "chooseItem: EMOJY AD AD AD ${item.adItem.imgName}")
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/pricing"))
                )
            }
        }
    }

    fun registerListeners() {
        // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed and
        // added again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when (quitAppCounter) {
                        0 -> {
                            Toast.makeText(
                                context,
                                "Tap again to exit",
                                Toast.LENGTH_SHORT
                            ).show()
                            quitAppCounter = 1
                        }
                        1 -> {
                            activity?.let {
                                // Closes this activity and the activities below it in the task
                                // that share its affinity.
                                ActivityCompat.finishAffinity(it)
                            }
                        }
                    }
                }
            }
        )
    }

    override fun gboardItem(view: View, item: TimelineItem, dataList: List<TimelineItem>) {
    }
}
