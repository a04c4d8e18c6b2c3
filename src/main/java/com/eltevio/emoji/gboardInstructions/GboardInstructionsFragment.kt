/*
 * A dialog that presents keyboard instructions and routes the user onward. The close control
 * dismisses the dialog, the button moves to the keyboard selection screen, and tapping the
 * instructions text opens the detailed instructions. The binding is created in onCreateView, and
 * the listeners are attached once the view exists.
 */
package com.eltevio.emoji.gboardInstructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentGboardInstructionsBinding

class GboardInstructionsFragment : DialogFragment() {

    private lateinit var binding: FragmentGboardInstructionsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGboardInstructionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners are set before super is called; both steps run after onCreateView, so
        // binding is already assigned here.
        registerListeners()
        super.onViewCreated(view, savedInstanceState)
    }
    
    fun registerListeners() {
        binding.DialogClose.setOnClickListener {
            // Closes the dialog directly instead of using a navigation action.
            dismiss()
        }
        
        binding.gotoGboardButton.setOnClickListener {
            findNavController().navigate(R.id.action_gboardInstructionsFragment_to_gboardSelectFragment)
        }

        binding.instructionsText.setOnClickListener{
            findNavController().navigate(R.id.action_gboardInstructionsFragment_to_detailedFragment)
        }
    }
}
