/*
 * Shows the detailed install instructions from a view-binding layout. Tapping the close control
 * navigates back to the options screen.
 */
package com.eltevio.emoji.gboardInstructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentDetailedInstructionsBinding

class DetailedFragment : Fragment() {

    /**
     * Assigned in onCreateView, and reading it before then throws; this is why the listener is
     * attached only in onViewCreated.
     */
    private lateinit var binding: FragmentDetailedInstructionsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailedInstructionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeInstructions.setOnClickListener {
                // Navigates by action id, so the current destination must declare this action, or
                // navigate throws.
                findNavController().navigate(R.id.action_detailedFragment_to_optionsFragment)
        }
    }
}
