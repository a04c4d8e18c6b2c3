/*
 * Builds its page entirely in code: a padded TextView with a fixed instruction, using no layout
 * resource and keeping no state.
 */
package com.eltevio.emoji.useFacebookScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * First page of the use-with-Facebook slider.
 */
class useFacebookFragment1 : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TextView(requireContext()).apply {
            // Padding is given in raw pixels, not dp.
            setPadding(48, 48, 48, 48)
            text = "Open the keyboard in Facebook Messenger and tap a sticker to send it."
        }
    }
}
