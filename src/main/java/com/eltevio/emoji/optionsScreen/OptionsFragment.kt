/*
 * Options screen that links rows of the layout to navigation actions, web links, email choosers,
 * the in-app review flow, and a bulk export of the bundled emoji drawables to the app's external
 * Pictures folder. ApplicationHelper.checkIfSubscribed decides which extra rows are shown and
 * which range of drawables is exported, and together with checkIfUserLogin it decides where the
 * profile row leads. The analytics instance is created in onViewCreated before the download
 * listener is attached, because saveEmojies logs through it. The export starts from a click, runs
 * on a background HandlerThread, and reports back on the main thread by hiding the progress bar,
 * showing a toast and logging the saved count.
 */
package com.eltevio.emoji.optionsScreen

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.qifan.powerpermission.askPermissions
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentOptionsBinding
import com.eltevio.emoji.utils.ApplicationHelper

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class OptionsFragment : Fragment() {

    /**
     * Assigned in onCreateView. saveEmojies reads it from the main-thread callback it posts once
     * the export loop ends.
     */
    private lateinit var binding: FragmentOptionsBinding
    /**
     * Set in onViewCreated. saveEmojies needs it to log its download event, and the download
     * listener attached later in that method is what starts the save.
     */
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOptionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())

        // Only subscribers have the installGboard row and view8 made visible here. For everyone
        // else they keep the visibility the layout gives them.
        context?.let {
            if (ApplicationHelper.checkIfSubscribed(it)) {
                binding.installGboard.isVisible = true
                binding.view8.isVisible = true
            }
        }

        // Hands the URL to whichever app handles ACTION_VIEW for it.
        binding.doggy.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.emoji-app.example")
                )
            )
        }

        binding.installKeyboard.setOnClickListener {
            findNavController().navigate(R.id.action_optionsFragment_to_howToInstallKeyboard)
        }

        binding.learnFacebook.setOnClickListener {
            findNavController().navigate(R.id.action_optionsFragment_to_useFacebookParent)
        }

        // Requests the storage permissions, shows the progress bar, then starts the export.
        // saveEmojies hides the bar again once it finishes.
        binding.download.setOnClickListener {
            Log.d("TMS", "onViewCreated: download clicked")
            checkStoragePermission()
            binding.progressBarOptions.isVisible = true
            val thread = HandlerThread("tucker")
            thread.start()
            // The save runs on a fresh HandlerThread's looper rather than the main thread, so
            // decoding and writing up to 125 bitmaps does not block the UI. Each click starts
            // another thread, which quits once its save is done.
            Handler(thread.looper).post {
                saveEmojies()
                // quitSafely lets the looper finish messages already queued, here only this post,
                // and then ends the thread.
                thread.quitSafely()
            }
        }

        binding.faq.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://support.emoji-app.example")
                )
            )
        }

        binding.rate.setOnClickListener {
            rate()
        }

        binding.sendBug.setOnClickListener {
            // The recipient, subject and body travel as extras on an ACTION_SEND intent of type
            // text/plain.
            val intent = Intent(Intent.ACTION_SEND).apply {
                data = Uri.parse("mailto:")
                type = "text/plain"
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@emoji-app.example"))
                putExtra(Intent.EXTRA_SUBJECT, "TuckerMoji Android Bug")
                putExtra(Intent.EXTRA_TEXT, "Hello ! I am having a bug at my TuckerMoji app")
            }
            // The chooser makes the user pick an app on every send. FLAG_ACTIVITY_NEW_TASK lets
            // the context start it even when that context is not an activity.
            val chooser = Intent.createChooser(intent, "Please Choose Email Client...")
            chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // When no app accepts the intent, the exception message is shown in a long toast. When
            // context is null, the safe call skips the start entirely.
            try {
                context?.startActivity(chooser)
            } catch (e: Exception) {
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            }

        }

        // Built like the bug row and differs only in subject and body text.
        binding.sendSuggestion.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND).apply {
                data = Uri.parse("mailto:")
                type = "text/plain"
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@emoji-app.example"))
                putExtra(Intent.EXTRA_SUBJECT, "TuckerMoji Suggestion")
                putExtra(Intent.EXTRA_TEXT, "your message...")
            }
            val chooser = Intent.createChooser(intent, "Please Choose Email Client...")
            chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context?.startActivity(chooser)
            } catch (e: Exception) {
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            }
        }

        // The three ifs are independent rather than an else chain. Subscribed and logged out goes
        // to login; subscribed and logged in goes to the profile; not subscribed goes to billing.
        // Each case gives exactly one navigation as long as the helpers return the same answer on
        // every call.
        binding.myProfile.setOnClickListener {
            if (ApplicationHelper.checkIfSubscribed(requireContext())) {
                if (!ApplicationHelper.checkIfUserLogin(requireContext())) {
                    findNavController().navigate(R.id.action_optionsFragment_to_loginFragment)
                }
            }
            if (ApplicationHelper.checkIfUserLogin(requireContext()) && ApplicationHelper.checkIfSubscribed(requireContext())) {
                findNavController().navigate(R.id.action_optionsFragment_to_myProfileFragment)
            }
            if (!ApplicationHelper.checkIfSubscribed(requireContext())) {
                findNavController().navigate(R.id.action_optionsFragment_to_baseBilling)
            }
        }

        // Uses the generated directions object rather than a raw action id, but it reaches the
        // same navigate call as the other rows.
        binding.installGboard.setOnClickListener {
            val directions =
                OptionsFragmentDirections.actionOptionsFragmentToGboardInstructionsFragment()
            findNavController().navigate(directions)
        }


    }

    /**
     * Runs on every return to this screen, so the activity's toolbar is shown whenever the options
     * are. The safe calls make this a no-op when there is no activity or no view with that id.
     */
    override fun onResume() {
        super.onResume()
        activity?.findViewById<Toolbar>(R.id.toolbar)?.isVisible = true
    }


    /**
     * Requests write and read storage together through the askPermissions extension on this
     * fragment.
     */
    private fun checkStoragePermission() {
        askPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) {
            // the permission result is ignored
        }
    }

    /**
     * Runs on the background HandlerThread. Non-subscribers export tuckeremoji88 to tuckeremoji108
     * (21 files) and subscribers export tuckeremoji1 to tuckeremoji125. Each drawable goes into
     * the app-specific Pictures directory as a PNG. Every file has its own try blocks, so a
     * missing drawable or a failed write is logged and skipped without stopping the loop. For
     * example, if tuckeremoji90 did not exist, a free user would end with saved = 20.
     */
    private fun saveEmojies() {
        val subscribed = ApplicationHelper.checkIfSubscribed(requireContext())
        try {
            var fileName = ""
            var outStream: FileOutputStream?
            var sdCard: File? = null
            // Read inside the runOnUiThread lambda after the loop, so it carries the final count
            // of files written.
            var saved = 0

            if (!subscribed) {
                // Free users get only a subset of the emojis
                for (i in 88..108) {
                    try {
                        fileName = "tuckeremoji$i"
                        // The drawable id is looked up by reflection. getField finds the static
                        // field named fileName on the generated R.drawable class, and getInt(null)
                        // reads it because the field is static. A missing name throws
                        // NoSuchFieldException, which the outer catch logs.
                        val bitmapEmoji = BitmapFactory.decodeResource(
                            resources,
                            R.drawable::class.java.getField(fileName).getInt(null)
                        )
                        try {
                            // Queried again on every pass. getExternalFilesDir returns null when
                            // external storage is unavailable; sdCard is then null and
                            // File(sdCard, name) falls back to a bare relative path.
                            sdCard = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath?.let { File(it) }
                            Log.d("TMS", "saveEmojies: $sdCard")
                            val imageFile = File(sdCard, "$fileName.png")
                            try {
                                // An existing file is deleted without being recreated.
                                // FileOutputStream below creates or truncates the file either way,
                                // so both branches end with a fresh file.
                                if (imageFile.exists()) {
                                    imageFile.delete()
                                } else {
                                    imageFile.createNewFile()
                                }
                            } catch (e: Exception) {
                                Log.d("TMS", "saveEmojis: $e")
                                Log.d("TMS", "saveEmojies: ${e.localizedMessage}")
                            }
                            // PNG is lossless, so the quality value of 100 has no effect on the
                            // output.
                            outStream = FileOutputStream(imageFile)
                            bitmapEmoji.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                outStream
                            )
                            outStream.flush()
                            outStream.close()
                            // Incremented only after compress, flush and close have all returned
                            // without throwing.
                            saved++
                            // Gallery metadata; built but not inserted anywhere
                            val values = ContentValues()
                            values.put(
                                MediaStore.Images.ImageColumns.TITLE,
                                "title"
                            )
                            values.put(
                                MediaStore.Images.ImageColumns.DESCRIPTION,
                                "description"
                            )
                            values.put(
                                MediaStore.Images.ImageColumns.DATE_TAKEN,
                                System.currentTimeMillis()
                            )
                            // Locale.US keeps the lowercasing, and so the hash, the same whatever
                            // the device language is set to.
                            values.put(
                                MediaStore.Images.ImageColumns.BUCKET_ID,
                                imageFile.toString().lowercase(Locale.US).hashCode()
                            )
                            values.put(
                                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                                imageFile.name.lowercase(Locale.US)
                            )
                            values.put(
                                MediaStore.MediaColumns.DATA,
                                imageFile.absolutePath
                            )
                        } catch (e: Exception) {
                            Log.e("TMS", "Error downloading emojis", e)
                        }
                    } catch (e: Exception) {
                        Log.e("TMS", "Error downloading emojis", e)
                    }
                }

                // Views and toasts belong to the main thread, so the report is posted there.
                activity?.runOnUiThread {
                    // activity?. skips the whole report if the fragment has been detached by the
                    // end of the loop. This try keeps a failure in the views or analytics from
                    // escaping the main-thread callback.
                    try {
                        binding.progressBarOptions.isInvisible = true

                        // sdCard holds the directory from the last pass that reached it, or null
                        // if no pass got that far. It prints as a path or as "null".
                        Toast.makeText(
                            context,
                            "Files saved: $sdCard",
                            Toast.LENGTH_LONG
                        ).show()

                        // Logged once per export, after the loop, with the number of files written
                        // stored under emojis_count.
                        Bundle().apply {
                            putInt("emojis_count", saved)
                            mFirebaseAnalytics.logEvent("eventDownloadEmojis", this)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Subscriber range of 125 files. The body matches the free branch, except that
                // fileName is a local val here and the toast text is slightly different.
                for (i in 1..125) {
                    try {
                        val fileName = "tuckeremoji$i"
                        val bitmapEmoji = BitmapFactory.decodeResource(
                            resources,
                            R.drawable::class.java.getField(fileName).getInt(null)
                        )
                        try {
                            sdCard = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath?.let { File(it) }
                            Log.d("TMS", "saveEmojies: $sdCard")
                            val imageFile = File(sdCard, "$fileName.png")
                            try {
                                if (imageFile.exists()) {
                                    imageFile.delete()
                                } else {
                                    imageFile.createNewFile()
                                }
                            } catch (e: Exception) {
                                Log.d("TMS", "saveEmojies: $e")
                                Log.d("TMS", "saveEmojies: ${e.localizedMessage}")
                            }
                            outStream = FileOutputStream(imageFile)
                            bitmapEmoji.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                outStream
                            )
                            outStream.flush()
                            outStream.close()
                            saved++
                            // Gallery metadata; built but not inserted anywhere
                            val values = ContentValues()
                            values.put(
                                MediaStore.Images.ImageColumns.TITLE,
                                "title"
                            )
                            values.put(
                                MediaStore.Images.ImageColumns.DESCRIPTION,
                                "description"
                            )
                            values.put(
                                MediaStore.Images.ImageColumns.DATE_TAKEN,
                                System.currentTimeMillis()
                            )
                            values.put(
                                MediaStore.Images.ImageColumns.BUCKET_ID,
                                imageFile.toString().lowercase(Locale.US).hashCode()
                            )
                            values.put(
                                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                                imageFile.name.lowercase(Locale.US)
                            )
                            values.put(
                                MediaStore.MediaColumns.DATA,
                                imageFile.absolutePath
                            )
                        } catch (e: Exception) {
                            Log.e("TMS", "Error downloading emojis", e)
                        }
                    } catch (e: Exception) {
                        Log.e("TMS", "Error downloading emojis", e)
                    }
                }

                // Views and toasts belong to the main thread, so the report is posted there.
                activity?.runOnUiThread {
                    try {
                        binding.progressBarOptions.isInvisible = true

                        Toast.makeText(
                            context,
                            "Files saved. $sdCard",
                            Toast.LENGTH_LONG
                        ).show()

                        Bundle().apply {
                            putInt("emojis_count", saved)
                            mFirebaseAnalytics.logEvent("eventDownloadEmojis", this)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Requests a ReviewInfo from the in-app review API and, on success, launches the review flow
     * over the host activity. The review service decides whether a dialog actually appears, so the
     * completion listener gives no sign that the user rated.
     */
    fun rate() {
        // With a null context, manager and request are both null, and the safe calls make the
        // whole method do nothing.
        val manager = context?.let { ReviewManagerFactory.create(it) }
        val request = manager?.requestReviewFlow()
        request?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d("TMS", "rate: succ")
                val reviewInfo = task.result
                // manager cannot be null here, since the listener is attached only when request,
                // and therefore manager, exists. requireActivity throws if the fragment was
                // detached before the request completed.
                val flow = manager!!.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener {
                    Log.d("TMS", "rate: 2222")
                }
            } else {
                Log.d("TMS", "rate: fail")
            }
        }

    }
}
