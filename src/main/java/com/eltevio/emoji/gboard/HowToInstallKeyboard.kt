/*
 * Shows a two-page guide to setting up the keyboard, paged in a slider with a bar indicator. When
 * the view is created, it hides the activity's toolbar if one with that id exists. It then fills
 * the slider with KeyboardFragment1 and KeyboardFragment2, in that order.
 */
package com.eltevio.emoji.gboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentKeyboardParentBinding
import com.eltevio.emoji.keyboardScreen.KeyboardFragment1
import com.eltevio.emoji.keyboardScreen.KeyboardFragment2
import me.aungkooo.slider.BarIndicator
import me.aungkooo.slider.FragmentAdapter

class HowToInstallKeyboard : Fragment() {

    private lateinit var binding: FragmentKeyboardParentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentKeyboardParentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hide appbar layout
        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility =
            View.GONE
        initSlider()
    }

    private fun initSlider(){
        val mFragmentList: ArrayList<Fragment> = arrayListOf(KeyboardFragment1(), KeyboardFragment2())
        // The adapter is given the activity's supportFragmentManager, not this fragment's
        // childFragmentManager.
        val adapter = FragmentAdapter(activity?.supportFragmentManager, mFragmentList)

        binding.slider.apply {
            setFragmentAdapter(adapter)
            setIndicator(BarIndicator(requireContext()))
        }
    }

}
