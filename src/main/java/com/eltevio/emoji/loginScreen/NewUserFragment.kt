/*
 * Implements the sign-up screen: it validates email, password, confirmation and display name, lets
 * the user optionally pick and square-crop an avatar, then creates the account and its profile
 * record. Picking goes through an image picker whose result returns in onActivityResult, which
 * starts a cropper whose result also returns there and is kept in resultUri. Tapping create runs
 * validateFields and then uploadImage, which, with an avatar, uploads it to Firebase Storage and
 * fetches its download URL before creating the Firebase Auth user, and without one creates the
 * user at once. While the new email is unverified, a sign-in link is emailed and the profile map
 * is merged into the users collection under the new uid before navigating to the profile screen.
 * The Firebase handles are set in onViewCreated and registerListeners, so those must run before
 * any button handler fires.
 */
package com.eltevio.emoji.loginScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.ImagePicker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.theartofdev.edmodo.cropper.CropImage
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentNewUserBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

/**
 * Log tag shared by every Log.d call in this screen.
 */
private const val TAG = "TMS"

class NewUserFragment : Fragment() {

    /**
     * Cropped avatar chosen by the user; stays null until a crop succeeds, and uploadImage
     * branches on it to decide whether to upload anything.
     */
    private var resultUri: Uri? = null
    private var mAuth: FirebaseAuth? = null
    var storage: FirebaseStorage? = null
    /**
     * Root of the default Storage bucket; avatars are written directly under it with random names.
     */
    private var storageReference: StorageReference? = null
    private var mDatabase: DatabaseReference? = null
    /**
     * Firestore handle, assigned at the end of registerListeners and used to write the users/{uid}
     * document.
     */
    private var db: FirebaseFirestore? = null
    /**
     * Assigned in onCreateView; every listener and result callback reads views through it, so none
     * may run before the view exists.
     */
    private lateinit var binding: FragmentNewUserBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates the layout without attaching it, since the fragment manager attaches the
        // returned root itself.
        binding = FragmentNewUserBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Firebase instances are fetched here, after the view exists and before listeners are
        // registered, so the click handlers can dereference them with !!.
        storage = FirebaseStorage.getInstance()
        storageReference = storage!!.reference
        mDatabase = FirebaseDatabase.getInstance().reference
        mAuth = FirebaseAuth.getInstance()

        registerListeners()

    }

    /**
     * Wires every button and the name field, and finally fetches Firestore, which uploadImage
     * needs when the user taps create.
     */
    fun registerListeners() {

        binding.gethelp.setOnClickListener {
            // ACTION_SENDTO with a mailto Uri limits the chooser to email apps; the subject is
            // prefilled and the body left empty.
            val emailIntent = Intent(
                Intent.ACTION_SENDTO, Uri.parse("mailto: support@mail.example")
            )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hello from TuckerMoji")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            startActivity(Intent.createChooser(emailIntent, "Chooser Title"))
        }

        // Opens a single-selection image picker; the chosen image comes back through
        // onActivityResult, not through this lambda.
        binding.circleImageView.setOnClickListener { v: View? ->
            ImagePicker.create(this)
                .single()
                .theme(R.style.NoActionBarTheme)
                .start()
        }

        binding.create.setOnClickListener {
            // Nothing is uploaded or created unless all field checks pass; validateFields also
            // moves focus to the first bad field.
            if (validateFields()) {
                uploadImage(resultUri)
            }
        }
        binding.goback.setOnClickListener {
            // Returns to the login screen through the navigation graph action.
            findNavController().navigate(R.id.action_newUserFragment_to_loginFragment)
        }
        // Shows a long centered hint each time the name field gains focus; a tap that also focuses
        // the field can show this and the short hint below.
        binding.userName.onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    val toast = Toast.makeText(
                        context,
                        "Nice to meet you frenn! Names can't be changed so make sure you save the right one",
                        Toast.LENGTH_LONG
                    )
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                    toast.show()
                }
            }
        binding.userName.setOnClickListener {
            val toast =
                Toast.makeText(context, "choose your name wisely", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            toast.show()
        }
        // Fetched last, so db is null until listeners are registered; the create handler that uses
        // it can only fire afterwards.
        db = FirebaseFirestore.getInstance()
    }

    /**
     * Handles two chained results: the picker's result starts the cropper, and the cropper's
     * result is stored and previewed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // shouldHandle tells whether this result belongs to the image picker; any other request
        // code falls through to the crop check.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Crop the picked image to a square
            val image = ImagePicker.getFirstImageOrNull(data)
            // Passing this fragment to start() routes the crop result back to this same method,
            // where the else-if branch picks it up.
            CropImage.activity(Uri.fromFile(File(image.path)))
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .start(
                    requireContext(),
                    this
                )
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            // On success the cropped Uri replaces any earlier choice and is shown in the circular
            // preview; a cancelled crop leaves resultUri unchanged.
            if (resultCode == Activity.RESULT_OK) {
                resultUri = result.uri
                Glide.with(this).load(resultUri).into(binding.circleImageView)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error only shows its message; no avatar state changes.
                Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Checks fields in fixed order and stops at the first failure, so only one problem is flagged
     * per tap: empty email, empty password, mismatched confirmation, reserved name, empty name.
     * trim { it <= ' ' } strips spaces and control characters, so an email of only spaces counts
     * as empty.
     */
    private fun validateFields(): Boolean {
        if (binding.user.text.toString().trim { it <= ' ' } == "") {
            binding.user.requestFocus()
            binding.user.hint = "Wait frenn! You need a mail to safe your account!"
            return false
        } else if (binding.newPassword.text.toString().trim { it <= ' ' } == "") {
            binding.newPassword.requestFocus()
            binding.newPassword.hint = "Please enter a password"
            return false
        } else if (binding.confirmPassword.text.toString() != binding.newPassword.text.toString()) {
            binding.confirmPassword.setText("")
            binding.confirmPassword.hint = "Hekkin passwords dont match. Must protect"
            binding.confirmPassword.requestFocus()
            return false
        } else if (binding.userName.text.toString().lowercase().trim { it <= ' ' }
                .contains("tucker") ||
            binding.userName.text.toString().lowercase().trim { it <= ' ' }
                .contains("doggymojis") ) {
            binding.userName.requestFocus()
            binding.validateName.visibility = View.VISIBLE
            return false
        } else if (binding.userName.text.toString().trim { it <= ' ' } == "") {
            binding.userName.requestFocus()
            Toast.makeText(context, "Please enter a Name", Toast.LENGTH_SHORT).show()
            return false
        }
        // Reached only when every check passed, so the reserved-name warning from an earlier
        // attempt is hidden here.
        binding.validateName.visibility = View.GONE
        return true
    }

    /**
     * Drives sign-up asynchronously: optional avatar upload, then account creation, sign-in email,
     * profile write and navigation, each step started from the previous one's callback. The
     * progress bar shown at the start is hidden again on the failure paths and after a successful
     * profile write.
     */
    private fun uploadImage(filePath: Uri?) {
        // Timestamp and link settings are captured once, before any async work, so created_at
        // reflects the tap rather than when the upload finishes.
        val currentDateTime = currentDateAndTime
        val actionCodeSettings = firebaseActionCodeSettings
        binding.progressBarNewUser.visibility = View.VISIBLE
        // Profile map shared by the nested callbacks; its fields are filled only once the earlier
        // steps succeed.
        val user: MutableMap<String, Any?> = HashMap()
        var imageUrl: String?
        if (resultUri != null) {
            // A random UUID as object name gives each upload its own path, so repeated sign-ups
            // never overwrite each other's avatar.
            val ref = storageReference!!
                .child(
                    UUID.randomUUID().toString()
                )
            ref.putFile(filePath!!)
                .continueWithTask { task ->
                    if (!task.isSuccessful) {
                        // Throwing turns the chained task into a failure with the same exception,
                        // so the complete listener returns early and the failure listener below
                        // shows the error.
                        throw task.exception!!
                    }
                    // Continue with the task to get the download URL
                    ref.downloadUrl
                }
                .addOnCompleteListener(OnCompleteListener<Uri> { task ->
                    // A failed upload or URL lookup has no result; the failure listener below
                    // tells the user.
                    if (!task.isSuccessful) return@OnCompleteListener
                    // The download URL returned by the chained task becomes the stored image_url.
                    imageUrl = task.result.toString()

                    user["admin"] = false
                    user["email"] = binding.user.text.toString().trim { it <= ' ' }
                    user["image_url"] = imageUrl.toString().trim { it <= ' ' }
                    user["name"] = binding.userName.text.toString().trim { it <= ' ' }
                    user["created_at"] = currentDateTime.trim { it <= ' ' }
                    user["device"] = "android"

                    if (mAuth != null) {
                        // The password is taken from the confirmation field, which validateFields
                        // has already required to equal the password field; the email is trimmed
                        // but the password is not.
                        val createUserTask = mAuth!!.createUserWithEmailAndPassword(
                            binding.user.text.toString().trim { it <= ' ' },
                            binding.confirmPassword.text.toString())
                        createUserTask?.addOnCompleteListener(
                            requireActivity(), OnCompleteListener<AuthResult> { task ->
                                if (task.isSuccessful) {
                                    // The sign-in email, profile write and navigation are all
                                    // nested inside this check, so they run only while the new
                                    // account's email is unverified.
                                    if (!mAuth!!.currentUser!!.isEmailVerified) {
                                        // Sends an email sign-in link built from
                                        // firebaseActionCodeSettings; its outcome is only logged,
                                        // and the profile write below starts without waiting for
                                        // it.
                                        mAuth!!.sendSignInLinkToEmail(
                                            binding.user.text.toString().trim { it <= ' ' },
                                            actionCodeSettings
                                        )
                                            .addOnCompleteListener { task ->
                                                if (task.isSuccessful) {
                                                    Log.d(TAG, "Email sent.")
                                                }
                                            }
                                            .addOnFailureListener { e ->
                                                Log.d(
                                                    TAG,
                                                    "getDynamicLink:onFailure",
                                                    e
                                                )
                                            }
                                        // user_id is added only now, because the uid exists only
                                        // after the account has been created.
                                        user["user_id"] = mAuth?.currentUser!!.uid
                                        // Merge mode adds these fields to any existing users/{uid}
                                        // document instead of replacing it.
                                        db?.collection("users")
                                            ?.document(mAuth!!.currentUser!!.uid)
                                            ?.set(user, SetOptions.merge())
                                            ?.addOnSuccessListener {
                                                binding.progressBarNewUser.visibility =
                                                    View.GONE
                                                findNavController().navigate(R.id.action_newUserFragment_to_myProfileFragment)
                                            }
                                            ?.addOnFailureListener { e ->
                                                Log.d(
                                                    TAG,
                                                    "Error adding document",
                                                    e
                                                )
                                                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                                                binding.progressBarNewUser.visibility = View.GONE
                                            }
                                    }
                                } else {
                                    // If sign in fails, display a message to the user.
                                    Log.d(TAG, "createUserWithEmail:failure", task.exception)
                                    // The toast text is fixed, whatever the failure; the real
                                    // exception goes only to the log.
                                    Toast.makeText(
                                        requireContext(),
                                        "User with this email already exists.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    binding.progressBarNewUser.visibility = View.GONE
                                }
                            })
                    }
                    // This runs once the upload completes, before the account is created.
                    val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity!!.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }).addOnFailureListener { e ->
                    Log.d(TAG, "uploadImage: FAILED $e")
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                    binding.progressBarNewUser.visibility = View.GONE
                }
        } else {

            // Same profile fields as the upload branch, but image_url is stored as null because no
            // avatar was chosen.
            user["admin"] = false
            user["email"] = binding.user.text.toString().trim { it <= ' ' }
            user["image_url"] = null
            user["name"] = binding.userName.text.toString().trim { it <= ' ' }
            user["created_at"] = currentDateTime.trim { it <= ' ' }
            user["device"] = "android"

            // Same account-creation flow as the upload branch, run at once since there is nothing
            // to upload.
            mAuth!!.createUserWithEmailAndPassword(
                binding.user.text.toString().trim { it <= ' ' },
                binding.confirmPassword.text.toString())
                .addOnCompleteListener(requireActivity()) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        Log.d(TAG, "createUserWithEmail:success")
                        if (!mAuth!!.currentUser!!.isEmailVerified) {
                            mAuth!!.sendSignInLinkToEmail(
                                binding.user.text.toString().trim { it <= ' ' },
                                actionCodeSettings
                            )
                                .addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        Log.d(TAG, "Email sent.")
                                    }
                                }
                                .addOnFailureListener { e ->
                                    Log.d(
                                        TAG,
                                        "getDynamicLink:onFailure",
                                        e
                                    )
                                }
                        }
                        // Unlike the upload branch, this runs after the verification check rather
                        // than inside it, so the profile is written and navigation happens once
                        // creation succeeds.
                        user["user_id"] = mAuth?.currentUser!!.uid
                        val newuser = db!!.collection("users")
                            .document(mAuth?.currentUser?.uid!!)
                            .set(user, SetOptions.merge())

                        newuser.addOnSuccessListener {
                            binding.progressBarNewUser.visibility = View.GONE
                            findNavController().navigate(R.id.action_newUserFragment_to_myProfileFragment)
                        }
                            .addOnFailureListener { e ->
                                Log.d(TAG, "Error adding document", e)
                                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                                binding.progressBarNewUser.visibility = View.GONE
                            }
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.d(TAG, "createUserWithEmail:failure", task.exception)
                        // Here the toast shows the exception's own message, so users see the
                        // actual reason creation failed.
                        Toast.makeText(context, task.exception!!.message, Toast.LENGTH_SHORT)
                            .show()
                        binding.progressBarNewUser.visibility = View.GONE
                    }
                }
        }
    }

    /**
     * Recomputed on every read; yields a 19-character GMT timestamp in yyyy-MM-dd HH:mm:ss form,
     * so values from different devices sort the same way as text.
     */
    private val currentDateAndTime: String
        private get() {
            val tz = TimeZone.getTimeZone("GMT")
            val c = Calendar.getInstance(tz)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // The formatter must be set to GMT as well, since SimpleDateFormat formats in the
            // device's default zone otherwise.
            sdf.timeZone = tz
            return sdf.format(c.time)
        }

    /**
     * Builds the settings for the emailed sign-in link: the continue URL, in-app handling
     * (required for email-link sign-in), the iOS bundle id and the Android package with its
     * install flag and minimum version argument.
     */
    private val firebaseActionCodeSettings: ActionCodeSettings
        private get() {

            return ActionCodeSettings.newBuilder()
                .setUrl("https://app.example")
                .setHandleCodeInApp(true)
                .setIOSBundleId("com.example.iosapp")
                .setAndroidPackageName(
                    "com.eltevio.emoji",
                    true,
                     "1"
                )
                .build()
        }
}
