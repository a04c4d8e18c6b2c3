/*
 * First welcome screen of the app. Once its view exists it hides the host activity's bottom
 * navigation bar and toolbar, then wires up its listeners. The next button moves on to the second
 * welcome screen. Back presses are caught, and exiting needs two of them: the first shows a toast
 * and the second finishes the app's activities.
 */
package com.eltevio.emoji.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentWelcome1Binding

class WelcomeFragment1 : Fragment() {
    private lateinit var binding: FragmentWelcome1Binding
    /**
     * Holds 0 before any back press and 1 after the warning toast. Nothing resets it, so once the
     * warning has shown, any later back press on this fragment exits. It is not saved to
     * savedInstanceState.
     */
    var quitAppCounter = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentWelcome1Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViewById returns null when the host layout has no such id, so the hide is skipped
        // rather than failing.
        activity?.apply {
            val navView: BottomNavigationView? = findViewById(R.id.nav_view)
            if (navView != null) {
                navView.visibility = View.GONE
            }
        }
        activity?.apply {
            val toolbar: androidx.appcompat.widget.Toolbar? = findViewById(R.id.toolbar)
            if (toolbar != null) {
                toolbar.visibility = View.GONE
            }
        }
        registerListeners()
    }
    fun registerListeners(){
        binding.nextBtn1.setOnClickListener {
            findNavController().navigate(R.id.action_welcomeFragment1_to_welcomeFragment2)
        }
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again on the next onViewCreated, with no duplicates. Created enabled, it takes
        // back presses before the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if(quitAppCounter==0) {
                    Toast.makeText(
                        context, "Tap again to exit",
                        Toast.LENGTH_SHORT
                    ).show()
                    quitAppCounter = 1
                }
                else if(quitAppCounter==1){
                    // finishAffinity finishes this activity and those below it in the task that
                    // share its affinity.
                    activity?.let { ActivityCompat.finishAffinity(it) }
                }
            }
        })
    }
}
