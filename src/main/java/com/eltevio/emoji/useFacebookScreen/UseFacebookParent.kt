/*
 * Hosts a one-page slider. The view inflates the shared keyboard-parent layout and hides the
 * activity's toolbar. It then fills the slider with a FragmentAdapter over the page fragments,
 * plus a bar indicator.
 */
package com.eltevio.emoji.useFacebookScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentKeyboardParentBinding
import me.aungkooo.slider.BarIndicator
import me.aungkooo.slider.FragmentAdapter

/**
 * Slider explaining how to use the stickers in Facebook Messenger; same layout as HowToInstallKeyboard.
 */
class UseFacebookParent : Fragment() {

    private lateinit var binding: FragmentKeyboardParentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentKeyboardParentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no activity is attached or it has no toolbar view, the call chain does nothing;
        // nothing in this fragment shows the toolbar again.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility =
            View.GONE
        initSlider()
    }

    private fun initSlider(){
        val mFragmentList: ArrayList<Fragment> = arrayListOf(useFacebookFragment1())
        // The pages go to the activity's fragment manager; with no activity attached, the adapter
        // receives null.
        val adapter = FragmentAdapter(activity?.supportFragmentManager, mFragmentList)

        binding.slider.apply {
            setFragmentAdapter(adapter)
            setIndicator(BarIndicator(requireContext()))
        }
    }

}
