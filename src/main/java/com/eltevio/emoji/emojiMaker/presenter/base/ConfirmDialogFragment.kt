/*
 * Shows a non-cancelable two-button alert whose text comes from ConfirmDialogFragmentArgs and
 * reports the choice through the Fragment Result API under the caller's requestKey. Either button
 * first pops the dialog off the nav back stack, then posts a bundle whose RESULT_KEY is true for
 * positive and false for negative.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.eltevio.emoji.R

class ConfirmDialogFragment : DialogFragment() {
  private val navArgs: ConfirmDialogFragmentArgs by navArgs()

  companion object {
    const val RESULT_KEY = "confirm.dialog.result.key"
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    isCancelable = false

    val alertDialogBuilder = AlertDialog.Builder(requireContext())
    // A null label from the arguments falls back to the app's default button string.
    val positiveLabel =
        navArgs.positiveLabel ?: getString(R.string.label_button_dialog_positive)
    val negativeLabel =
        navArgs.negativeLabel ?: getString(R.string.label_button_dialog_negative)

    alertDialogBuilder.apply {
      setTitle(navArgs.title)
      setMessage(navArgs.message)
      setCancelable(true)
      setPositiveButton(positiveLabel) { _, _ ->
        findNavController().popBackStack()
        // Listeners registered with setFragmentResultListener get this bundle once their lifecycle
        // is at least STARTED.
        setFragmentResult(navArgs.requestKey, bundleOf(RESULT_KEY to true))
      }
      setNegativeButton(negativeLabel) { _, _ ->
        findNavController().popBackStack()
        setFragmentResult(navArgs.requestKey, bundleOf(RESULT_KEY to false))
      }
    }
    return alertDialogBuilder.create()
  }
}
