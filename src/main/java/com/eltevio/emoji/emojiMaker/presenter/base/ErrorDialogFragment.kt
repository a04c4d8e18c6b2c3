/*
 * Shows an alert dialog whose title and message come from navigation arguments, with a single
 * positive button that only dismisses it.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs

import com.eltevio.emoji.R

class ErrorDialogFragment: DialogFragment() {
    /**
     * The arguments are read lazily on first access inside onCreateDialog.
     */
    private val args: ErrorDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(args.title)
            .setMessage(args.message)
            .setPositiveButton(R.string.label_button_dialog_positive) { dialog, _ -> dialog.dismiss() }
            .create()

}
