/*
 * Shows a confirm dialog with a checkbox, fills its text from CheckableConfirmDialogFragmentArgs
 * and reports the user's choice through the fragment result API. Either button sends a bundle
 * under the caller's requestKey, with RESULT_KEY set to true or false and CHECKBOX_KEY holding the
 * checkbox state, and then pops the dialog off the back stack. The caller must listen on that same
 * requestKey to receive the result.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.CheckableDialogLayoutBinding

class CheckableConfirmDialogFragment : DialogFragment() {
    private val navArgs: CheckableConfirmDialogFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView; reading it before that point throws.
     */
    private lateinit var binding: CheckableDialogLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CheckableDialogLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initializeView()
    }

    private fun initializeView() {
        binding.messageTextView.text = navArgs.message
        binding.checkBoxLabelTextView.text = navArgs.contentMessage
        // A null label falls back to the default string resource; the positive button follows the
        // same rule below.
        binding.negativeButton.text = navArgs.negativeLabel ?: getString(
            R.string.label_button_dialog_negative
        )
        binding.negativeButton.setOnClickListener {
            // The result is sent before popBackStack, while this fragment is still attached.
            setFragmentResult(
                navArgs.requestKey,
                bundleOf(
                    RESULT_KEY to false,
                    CHECKBOX_KEY to binding.checkBox.isChecked
                )
            )
            findNavController().popBackStack()
        }
        binding.positiveButton.text = navArgs.positiveLabel ?: getString(
            R.string.label_button_dialog_positive
        )
        binding.positiveButton.setOnClickListener {
            setFragmentResult(
                navArgs.requestKey,
                bundleOf(
                    RESULT_KEY to true,
                    CHECKBOX_KEY to binding.checkBox.isChecked
                )
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Keys the caller reads from the result bundle it receives under its requestKey.
     */
    companion object {
        const val RESULT_KEY = "confirm.dialog.result.key"
        const val CHECKBOX_KEY = "confirm.dialog.checkbox.key"
    }
}
