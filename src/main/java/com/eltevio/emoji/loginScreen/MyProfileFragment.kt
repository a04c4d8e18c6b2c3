/*
 * Shows the signed-in user's profile, the two notification switches and logout. onViewCreated gets
 * the FirebaseAuth instance first, because showUser and the logout handler both read it. It then
 * starts the Firestore lookup, sets the switches from stored preferences, and only after that
 * attaches their listeners. The lookup finishes asynchronously and fills in the name, email and
 * photo views. Each switch writes or deletes a preference key as it changes. Logout clears the
 * session and the cached user before returning to the main screen.
 */
package com.eltevio.emoji.loginScreen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentMyProfileBinding
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants

/**
 * The signed-in user's profile: name, email and photo from their "users" document, the push
 * notification switches, and logout.
 */
class MyProfileFragment : Fragment() {

    private lateinit var binding: FragmentMyProfileBinding
    private lateinit var auth: FirebaseAuth

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        auth = FirebaseAuth.getInstance()
        showUser()
        // The switch states are restored before registerListeners runs, so restoring them fires
        // neither the write nor the delete handlers.
        binding.newPostSwitch.isChecked = ApplicationHelper.checkIfPostSwitch(requireContext())
        binding.replySwitch.isChecked = ApplicationHelper.checkIfReplySwitch(requireContext())
        registerListeners()
    }

    private fun showUser() {
        // When nobody is signed in, the profile fields keep their layout defaults and no progress
        // bar appears.
        val user = auth.currentUser ?: return
        binding.progressBarMyProfile.visibility = View.VISIBLE
        FirebaseFirestore.getInstance()
            .collection("users")
            .whereEqualTo("user_id", user.uid)
            .get()
            .addOnCompleteListener { task ->
                if (view == null) return@addOnCompleteListener
                // Results that arrive after the fragment's view is gone are dropped by the check
                // above, so stale views are never touched.
                binding.progressBarMyProfile.visibility = View.GONE
                if (task.isSuccessful) {
                    // Every matching document is applied in turn, so if several share the user_id
                    // the last one wins; if none match, the fields stay unchanged.
                    for (document in task.result!!) {
                        binding.userName.text = document["name"].toString()
                        binding.userEmail.text = document["email"].toString()
                        // A missing or empty image_url leaves the image view as it is; otherwise
                        // Glide shows the placeholder icon until the photo loads.
                        if (document.data["image_url"] != null && document.data["image_url"] != "") {
                            Glide.with(this).load(document.data["image_url"].toString())
                                .placeholder(R.drawable.iconprofiles).into(binding.circleImageView)
                        }
                    }
                } else {
                    // On failure the progress bar is already hidden and the fields are left
                    // untouched.
                    Log.d("TMS", "Error getting documents.", task.exception)
                }
            }
    }

    private fun registerListeners() {
        // Unchecking deletes the key rather than storing a false value.
        binding.newPostSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) ApplicationHelper.writePostSwitch(requireContext())
            else ApplicationHelper.deleteKeySharedPreference(requireContext(), Constants.POST_SWITCH)
        }
        binding.replySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) ApplicationHelper.writeReplySwitch(requireContext())
            else ApplicationHelper.deleteKeySharedPreference(requireContext(), Constants.REPLY_SWITCH)
        }

        // Saved only shows a toast and leaves the screen, because each switch has already stored
        // its state as it changed.
        binding.save.setOnClickListener {
            Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show()
            findNavController().navigate(MyProfileFragmentDirections.actionMyProfileFragmentToOptionsFragment())
        }

        // Deleting the keys is what makes the login, admin and verified checks fail; the cached
        // user goes too, so the next account's comments carry its own name and photo.
        binding.logout.setOnClickListener {
            auth.signOut()
            Constants.userModel = null
            ApplicationHelper.deleteKeySharedPreference(requireContext(), Constants.USER_LOGIN)
            ApplicationHelper.deleteKeySharedPreference(requireContext(), Constants.ADMIN_LOGIN)
            ApplicationHelper.deleteKeySharedPreference(requireContext(), Constants.VERIFIED_USER)
            findNavController().navigate(MyProfileFragmentDirections.actionMyProfileFragmentToMainFragment())
        }

        binding.getHelpProfile.setOnClickListener {
            // Opens a chooser of apps that can send mail, with the subject filled in and an empty
            // body.
            val emailIntent = Intent(
                Intent.ACTION_SENDTO, Uri.parse("mailto: support@mail.example")
            )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hello from TuckerMoji")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            startActivity(Intent.createChooser(emailIntent, "Chooser Title"))
        }
    }
}
