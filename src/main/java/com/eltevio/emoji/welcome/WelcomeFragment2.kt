/*
 * Second welcome screen. Its next button shows the toolbar again, which the first screen hid, then
 * navigates to the billing destination.
 */
package com.eltevio.emoji.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentWelcome2Binding

class WelcomeFragment2 : Fragment() {
    private lateinit var binding: FragmentWelcome2Binding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentWelcome2Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextBtn2.setOnClickListener {
            // The toolbar is made visible before navigating, so the billing destination opens with
            // it shown. The bottom navigation bar hidden by the first screen stays hidden here.
            val toolbar: androidx.appcompat.widget.Toolbar? = activity?.findViewById(R.id.toolbar)
            if (toolbar != null) {
                toolbar.visibility = View.VISIBLE
            }
            findNavController().navigate(R.id.action_welcomeFragment2_to_baseBilling)
        }
    }
}
