/*
 * Runs the login screen: it checks the email and password fields, signs in through FirebaseAuth,
 * and then branches on whether the account's email is verified. For a verified account it writes
 * login flags through ApplicationHelper, starts two Firestore queries on "users" keyed by the uid,
 * and navigates to the wall. An unverified account is sent to the main screen instead. The
 * "forgot" link opens a dialog that hands its text field to the companion's resetPassword. The
 * binding is set in onCreateView and auth is set in onViewCreated before any listener is
 * registered, and every handler relies on both.
 */
package com.eltevio.emoji.loginScreen

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentLoginBinding
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.eltevio.emoji.wallScreen.UserModel

class LoginFragment : Fragment() {
    /**
     * Assigned in onViewCreated before registerListeners runs. The login handler,
     * checkIfUserVerifiedMail and the companion's resetPassword all read it.
     */
    private lateinit var auth: FirebaseAuth
    private lateinit var binding: FragmentLoginBinding
    /**
     * Set only after the listeners exist. The admin analytics event uses a safe call, so it is
     * skipped while this is still null.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated with attachToRoot false, because the fragment manager attaches
        // the returned root itself.
        binding = FragmentLoginBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come before registerListeners, or a click could reach the uninitialised
        // lateinit auth.
        auth = FirebaseAuth.getInstance()
        registerListeners()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
    }

    /**
     * Wires the forgot, new-user, logo and login clicks. Each click on "forgot" builds a fresh
     * dialog.
     */
    fun registerListeners() {
        binding.forgot.setOnClickListener {
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.custom_dialog_reset_pass)
            dialog.setCanceledOnTouchOutside(true)

            val yesBtn =
                dialog.findViewById<Button>(R.id.yes_btn)
            val email =
                dialog.findViewById<EditText>(R.id.email)
            val close =
                dialog.findViewById<ImageView>(R.id.close)
            // Keeps the keyboard closed when the dialog opens, until the user taps the email
            // field.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // Removes the default window background, so only the custom layout's own drawing is
            // visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Stretches the dialog to full width while its height follows the content.
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            dialog.show()
            yesBtn.setOnClickListener {
                // Inside this lambda, this is the fragment and it is the clicked button. The
                // dialog stays open after a reset request is sent.
                resetPassword(email, this, it)
            }

            close.setOnClickListener {
                dialog.dismiss()
            }
        }

        binding.newUser.setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_newUserFragment)
        }

        // Opens an external web page through ACTION_VIEW, which lets the system pick the app that
        // handles it.
        binding.doggyLogo.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.sticker-shop.example")
                )
            )
        }

        binding.login.setOnClickListener {
            // Shows progress and hides both status messages from any earlier attempt before
            // validation starts. Every early return below hides the progress bar again.
            binding.progressBarLogin.visibility = View.VISIBLE
            binding.successMsg.visibility = View.INVISIBLE
            binding.authFailed.visibility = View.INVISIBLE
            // The email is trimmed, but the password is passed as typed, so leading or trailing
            // spaces count as part of it.
            if (binding.userEmail.text.toString().trim().isEmpty()) {
                binding.userEmail.error = "Please enter username"
                binding.progressBarLogin.visibility = View.GONE

            } else if (binding.password.text.toString().isEmpty()) {
                binding.password.error = "Please enter password"
                binding.progressBarLogin.visibility = View.GONE
            } else {
                // This runs asynchronously, and the completion listener is scoped to the activity,
                // so it is dropped once that activity stops.
                auth.signInWithEmailAndPassword(
                    binding.userEmail.text.toString().trim(),
                    binding.password.text.toString()
                )
                    .addOnCompleteListener(requireActivity()) { task ->
                        if (task.isSuccessful) {
                            binding.progressBarLogin.visibility = View.GONE
                            // After a successful sign-in, currentUser is the account that just
                            // signed in.
                            if (checkIfUserVerifiedMail()) {
                                ApplicationHelper.writeVerifiedUser(requireContext())
                                ApplicationHelper.writeLogin(requireContext())
                                val user = auth.currentUser

                                binding.successMsg.visibility = View.VISIBLE
                                // Both queries are started before navigate is called, so their
                                // callbacks run only after navigation has been requested.
                                saveUserProfileImgUrl(user!!)
                                writeTuckerWallData(user)
                                findNavController().navigate(R.id.action_loginFragment_to_wallFragment)

                            } else {
                                // An unverified account writes no login flags and only leaves for
                                // the main screen.
                                Log.d("TMS", "registerListeners: Please verify your account to login")
                                Toast.makeText(requireContext(),
                                    "An email has been sent for verification, Please verify your account to login",
                                    Toast.LENGTH_LONG
                                ).show()
                                findNavController().navigate(R.id.action_loginFragment_to_mainFragment)
                            }

                        } else {
                            // A failed sign-in keeps the user on this screen with the authFailed
                            // message visible.
                            binding.progressBarLogin.visibility = View.GONE
                            Log.w("TMS", "createUserWithEmail:failure", task.exception)
                            binding.authFailed.visibility = View.VISIBLE
                        }
                    }

            }

        }
    }

    /**
     * Returns the signed-in user's email-verified flag.
     */
    private fun checkIfUserVerifiedMail(): Boolean {
        return auth.currentUser?.isEmailVerified!!

    }

    /**
     * Reads every "users" document whose user_id equals the uid. A match without an image stays
     * on the wall, where the login has already navigated.
     */
    private fun saveUserProfileImgUrl(user: FirebaseUser) {
        FirebaseFirestore.getInstance()
            .collection("users")
            .whereEqualTo("user_id", user.uid)
            .get()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    val result = it.result!!
                    for (res in result) {
                        Log.d("TMS", "isCompleted: ")
                        // Each matching document's "admin" field is cast to Boolean. When it is
                        // true, the admin login is stored and an analytics event is logged with
                        // login set to true.
                        val isAdmin = res.data["admin"] as Boolean
                        if (isAdmin) {
                            ApplicationHelper.writeAdminLogin(requireContext())
                            val bundle = Bundle()
                            bundle.putBoolean("login", true)
                            mFirebaseAnalytics?.logEvent("eventAdminAccess", bundle)
                        }
                        // The URL is stored only when the field is present and not the empty
                        // string. Otherwise the earlier stored value is left untouched.
                        if (res.data["image_url"] != null && res.data["image_url"] != "") {
                            Log.d("TMS", "saveUserProfileImgUrl: " + res.data["image_url"])
                            ApplicationHelper.writeProfileImgUrl(
                                requireContext(),
                                res.data["image_url"].toString()
                            )
                        }
                    }
                }
            }
    }

    /**
     * Runs the same uid query again and, for each matching document, stores the admin flag, the
     * name and the image URL, writing an empty string when no image exists. Example: a document
     * with name "A" and no image_url leads to writeUserName("A") and writeUserNameImageUrl(""),
     * and Constants.userModel is left unchanged.
     */
    private fun writeTuckerWallData(user: FirebaseUser) {
        FirebaseFirestore.getInstance()
            .collection("users")
            .whereEqualTo("user_id", user.uid)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val result = task.result!!
                    for (document in result) {
                        val isAdmin = document.data["admin"] as Boolean
                        if (isAdmin) {
                            ApplicationHelper.writeAdminLogin(requireContext())
                        }
                        // A document without "name" stores the text "null", because toString on a
                        // null value gives that string.
                        ApplicationHelper.writeUserName(
                            requireContext(),
                            document["name"].toString()
                        )
                        if (document.data["image_url"] != null && document.data["image_url"] != "") {
                            // The shared model is created only while it is still null, so with
                            // several matches the first one that has an image wins. Later matches
                            // still overwrite the stored name and URL.
                            if (Constants.userModel == null) Constants.userModel =
                                UserModel(
                                    document["name"].toString(),
                                    document["email"].toString(),
                                    document.data["image_url"].toString(),
                                    isAdmin
                                )
                            ApplicationHelper.writeUserNameImageUrl(
                                requireContext(),
                                document.data["image_url"].toString()
                            )
                        } else {
                            ApplicationHelper.writeUserNameImageUrl(
                                requireContext(),
                                ""
                            )
                        }
                    }

                } else {
                    // A failed query is only logged, and nothing is written.
                    Log.d("TMS", "Error getting documents.", task.exception)
                }
            }
    }

    companion object {
        // Sends a password reset mail to the address typed into the reset dialog.
        private fun resetPassword(email: EditText, fragment: LoginFragment, view: View) {
            val userEmail = email.text.toString().trim()
            // Text that is empty after trimming sends no request and shows a prompt instead.
            if (userEmail.isNotEmpty()) {
                // Success is reported by the activity-scoped completion listener. The failure
                // listener shows the exception's message and is not tied to the activity.
                fragment.auth.sendPasswordResetEmail(userEmail)
                    .addOnCompleteListener(fragment.requireActivity()) { task ->
                        if (task.isSuccessful) {
                            Toast.makeText(fragment.requireContext(),
                                "Email sent",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }.addOnFailureListener { e ->
                        Toast.makeText(fragment.requireContext(),
                            e.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
            } else {
                Toast.makeText(fragment.requireContext(),
                    "Please enter an email",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
