/*
 * Shows one fixed page of the keyboard setup slider by inflating its binding layout. It keeps no
 * state and has no behaviour beyond the view.
 */
package com.eltevio.emoji.keyboardScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.eltevio.emoji.databinding.FragmentKeyboardBinding

/**
 * First page of the keyboard setup slider.
 */
class KeyboardFragment1 : Fragment() {

    private lateinit var binding: FragmentKeyboardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the parent; the fragment manager adds the returned root to
        // container itself.
        binding = FragmentKeyboardBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}
