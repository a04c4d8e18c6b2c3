/*
 * Shows the image whose URI was left in Constants and, once a description is entered, uploads it
 * to Firebase Storage. After the upload it saves a Firestore post that holds the download URL and
 * then returns to the wall. The Firebase handles, video flag, aspect ratio and notification
 * setting are set in onViewCreated and read later inside uploadImage's async callbacks, so
 * onViewCreated must run before any upload. When the post switch is on or an admin is logged in,
 * an FCM topic message is also sent through a one-off Volley queue.
 */
package com.eltevio.emoji.wallScreen

import android.app.Activity
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.eltevio.emoji.databinding.FragmentUploadImageBinding
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class UploadImageFragment : Fragment() {

    var db: FirebaseFirestore? = null
    /**
     * Copied from Constants.IS_VIDEO_ADMIN in onViewCreated and stored with the post, so the wall
     * can tell video posts apart.
     */
    var isVideo = false
    var storage: FirebaseStorage? = null
    private var mDatabase: DatabaseReference? = null
    var storageReference: StorageReference? = null
    /**
     * Read once when the view is created, so changing the setting while this screen is open has no
     * effect on this upload.
     */
    var isNotificationEnabled = false
    /**
     * Height divided by width of the picked image, stored with the post; it stays 0 for videos or
     * when the bitmap fails to load.
     */
    var aspect = 0f

    private lateinit var binding: FragmentUploadImageBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentUploadImageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These handles must be set before uploadImage runs, because it force-unwraps
        // storageReference and db.
        storage = FirebaseStorage.getInstance()
        storageReference = storage!!.reference
        mDatabase = FirebaseDatabase.getInstance().reference
        db = FirebaseFirestore.getInstance()
        isNotificationEnabled = ApplicationHelper.checkIfPostSwitch(requireContext())

        // The URI string comes from shared Constants rather than fragment arguments, and it is
        // parsed again wherever it is used.
        val URI_DATA_picked: String? = Constants.URI_DATA_ADMIN
        isVideo = Constants.IS_VIDEO_ADMIN

        binding.videoMsg.visibility = View.GONE

        // For videos, only a preview bitmap and the video message are shown; aspect is left at its
        // previous value.
        if (isVideo) {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = requireContext().contentResolver.query(
                Uri.parse(URI_DATA_picked),
                filePathColumn, null, null, null
            )

            // The query result is force-unwrapped, so a null cursor throws here before any preview
            // is loaded.
            cursor!!.moveToFirst()
            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
            val picturePath = cursor.getString(columnIndex)
            cursor.close()
            var bitmap: Bitmap? = null
            try {
                bitmap = MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver,
                    Uri.parse(URI_DATA_picked)
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // If the load failed, bitmap is still null and the image view is left empty.
            binding.image.setImageBitmap(bitmap)
            binding.videoMsg.visibility = View.VISIBLE

        } else {
            try {
                var bitmap = MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver,
                    Uri.parse(URI_DATA_picked)
                )
                // Height is turned into a Float before dividing, so the result is not truncated: a
                // 1920 by 1080 image gives 1080 / 1920 = 0.5625.
                aspect = bitmap.height.toFloat() / bitmap.width
                binding.image.setImageBitmap(bitmap)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        binding.uploadBtn.setOnClickListener {
            // A blank description stops the upload and shows an error on the field, so every saved
            // post has text.
            if (binding.description.text.toString().isEmpty()) {
                binding.description.error = "Please enter description"
            } else {
                uploadImage(Uri.parse(URI_DATA_picked))
            }
        }
    }

    /**
     * Runs the chain: upload the file, get its download URL, then on success save the post, hide
     * the keyboard, maybe notify, and navigate; on failure it only dismisses the dialog and shows
     * a toast.
     */
    private fun uploadImage(filePath: Uri) {
        val progressDialog = ProgressDialog(activity)
        progressDialog.setTitle("Uploading...")
        progressDialog.show()
        // A random UUID name at the storage root keeps one upload from overwriting another.
        val ref = storageReference!!.child(UUID.randomUUID().toString())
        val uploadTask = ref.putFile(filePath)

        // A failed upload rethrows its exception here, so the completion listener below sees an
        // unsuccessful task instead of asking for a URL that does not exist.
        uploadTask.continueWithTask { task ->
            if (!task.isSuccessful) {
                throw task.exception!!
            }
            // Continue with the task to get the download URL
            ref.downloadUrl
        }.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val downloadUri = task.result
                progressDialog.dismiss()
                Toast.makeText(activity, "Uploaded", Toast.LENGTH_SHORT).show()

                // The date is stored as a fixed-width, zero-padded GMT string, so plain string
                // ordering matches time ordering whatever the device's time zone.
                val timezoneGMT = TimeZone.getTimeZone("GMT")
                val calendar: Calendar = Calendar.getInstance(timezoneGMT)
                val currentTime: Date = calendar.getTime()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                dateFormat.timeZone = timezoneGMT
                val gmtTime: String = dateFormat.format(currentTime)

                // Each key becomes a field of the new document in the pet_wall collection.
                val petWall: MutableMap<String, Any> = HashMap()
                petWall["date"] = gmtTime
                petWall["description"] = binding.description.text.toString()
                petWall["postImg"] = downloadUri.toString()
                petWall["isVideo"] = isVideo
                petWall["aspect"] = aspect

                // Add a new document with a generated ID
                db!!.collection("pet_wall")
                    .add(petWall)
                    .addOnSuccessListener { Log.d("TMS", "DocumentSnapshot added with ID: ${it.id}") }
                    .addOnFailureListener { e -> Log.w("TMS", "Error adding document", e) }


                val imm: InputMethodManager =
                    requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                // Admins always trigger the notification, even when the user-level post switch is
                // off.
                if (isNotificationEnabled || ApplicationHelper.checkIfAdminLogin(requireContext())) {
                    // The body targets the pet-wall topic and puts the description as the title in
                    // both the data and the notification blocks.
                    val notifcationBody = JSONObject()
                    val notification = JSONObject()
                    val notifcationBodyData = JSONObject()
                    try {
                        notifcationBodyData.put("title", binding.description.text.toString())
                        notifcationBodyData.put("message", "TuckereMoji")
                        notification.put("title", binding.description.text.toString())
                        notification.put("message", "TuckereMoji")
                        notification.put("type", "new-post")
                        notification.put("sound", "default")
                        notifcationBody.put("to", "/topics/pet-wall")
                        notifcationBody.put("data", notifcationBodyData)
                        notifcationBody.put(
                            "notification",
                            notification
                        )

                        Log.e("TAG", "try")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    sendNotification(notifcationBody)

                }
                // Navigation happens straight after starting the Firestore write and the
                // notification request, without waiting for either to finish.
                findNavController().navigate(UploadImageFragmentDirections.actionUploadImageFragmentToWallFragment())
            } else {
                progressDialog.dismiss()
                Toast.makeText(activity, "Upload failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * POSTs the given JSON to the FCM send endpoint with a key-based Authorization header; the
     * response is ignored and errors are only printed.
     */
    private fun sendNotification(notification: JSONObject) {
        Log.e("TAG", "sendNotification")
        val jsonObjectRequest: JsonObjectRequest =
            object : JsonObjectRequest(
                Method.POST,
                "https://fcm.googleapis.com/fcm/send",
                notification,
                Response.Listener { response ->
                },
                Response.ErrorListener {
                    it.printStackTrace()
                }) {
                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["Authorization"] = "key=YOUR_FCM_SERVER_KEY"
                    params["Content-Type"] = "application/json"
                    return params
                }
            }
        // A new queue is built on each call instead of sharing one for the whole app.
        val requestQueue = Volley.newRequestQueue(activity)
        // The queue made for this one send is stopped once its request has finished
        requestQueue.addRequestFinishedListener<Any> { requestQueue.stop() }
        requestQueue.add(jsonObjectRequest)
    }
}
