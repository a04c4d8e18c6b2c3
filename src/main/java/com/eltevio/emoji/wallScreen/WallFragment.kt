/*
 * Shows the pet_wall posts from Firestore, newest first, in a RecyclerView. It loads five posts
 * when the view is created and ten more each time the list is scrolled to its bottom. Each page
 * turns documents into PetWallModel items appended to the shared data list. lastVisible is the
 * cursor for the next page and isLoading keeps page requests from overlapping. For a logged-in
 * user, the reactions_wall document named by the user id is read once and then watched live,
 * parsed into likeDataMap and handed to the adapter. Admins get buttons that pick an image or
 * video and pass its URI through Constants to the upload screen.
 */
package com.eltevio.emoji.wallScreen

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.esafirm.imagepicker.features.ImagePicker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.gson.Gson
import com.theartofdev.edmodo.cropper.CropImage
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentWallBinding
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import java.io.File

/**
 * Acts as its adapter's item-click listener (onItemClick) and like listener (OnLikedItem); both
 * are registered on the adapter once the first page has arrived.
 */
class WallFragment : Fragment(), PetWallAdapter.ItemClickListener, PetWallClicks {

    /**
     * Assigned in onCreateView; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWallBinding

    var admin: Boolean = false
    var root: View? = null
    private var mDatabase: DatabaseReference? = null
    /**
     * Set only by OnLikedItem from the adapter's like callback.
     */
    private var position: Int = 0
    var mAuth: FirebaseAuth? = null
    var user: FirebaseUser? = null
    var db: FirebaseFirestore? = null
    /**
     * Last document of the most recent non-empty page; startAfter(lastVisible) makes the next
     * query return only posts older than it.
     */
    var lastVisible: DocumentSnapshot? = null
    var isLoading: Boolean = false
    var adapter: PetWallAdapter? = null
    /**
     * Backing list shared with the adapter. It is replaced by an empty list on each onViewCreated
     * and then grown in place by every page, so notifyDataSetChanged shows the new rows.
     */
    var data: ArrayList<PetWallModel>? = null
    var likeData: ArrayList<LikeModel>? = null
    /**
     * Reactions keyed by reactions_wall field name, each value a HashMap from Gson; created as a
     * HashMap and written by both the one-time read and the live listener.
     */
    var likeDataMap: Map<*, *>? = null
    /**
     * Handle for the live reactions listener.
     */
    var likeListener: ListenerRegistration? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWallBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val navBar = activity?.findViewById(R.id.nav_view) as BottomNavigationView?
        navBar?.visibility = View.VISIBLE

        // Coming back from a post's comments, copies the comment and count kept in Constants onto
        // the post at Constants.postPosition and redraws. The index must lie in 0 until data.size;
        // with 5 posts loaded, postPosition 5 would throw IndexOutOfBoundsException.
        if (data != null)
            if (data!!.size > 0) {
                data!![Constants.postPosition].run {
                    commentData = Constants.lastComment
                    commentCount = Constants.commentCount
                }
                adapter?.notifyDataSetChanged()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //FireBase code
        mAuth = FirebaseAuth.getInstance()
        // currentUser is null when nobody is signed in; the reactions read and listener below both
        // check user != null and are skipped then.
        user = mAuth!!.currentUser

        val navBar = activity?.findViewById(R.id.nav_view) as BottomNavigationView?
        navBar?.visibility = View.GONE
        navBar?.visibility = View.VISIBLE

        db = FirebaseFirestore.getInstance()
        mDatabase =
            FirebaseDatabase.getInstance().reference

        // Uses binding, which onCreateView has already set, since it runs before onViewCreated.
        registerListeners()
        binding.rvAnimals.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the last row is reached, so this runs on
                // each scroll state change while the list sits at its bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    // isLoading blocks a second page request while one is in flight. It is reset
                    // when a page returns documents or fails, so after an empty page no further
                    // pages are requested.
                    if (!isLoading) {
                        isLoading = true
                        // Every branch below dismisses this dialog.
                        val pd = ProgressDialog(activity)
                        pd.setMessage("Loading...")
                        pd.show()

                        // Scroll target once the page arrives: with 5 posts loaded lastSize is 6,
                        // so the list moves to index 6, the second of the newly added posts.
                        var lastSize = data!!.size + 1
                        // lastVisible stays null until the first page has returned at least one
                        // document, and no page query runs before then: the dialog goes and a
                        // later scroll tries again.
                        if (lastVisible != null) {
                            //get the pet wall from firebase
                            db!!.collection("pet_wall").orderBy("date", Query.Direction.DESCENDING)
                                .startAfter(lastVisible!!).limit(10)
                                .get()
                                .addOnCompleteListener { task ->
                                    if (task.isSuccessful && task.result.documents.size > 0) {
                                        // The cursor moves before parsing; a page of 10 documents
                                        // sets lastVisible to documents[9].
                                        lastVisible =
                                            task.result.documents[task.result.documents.size - 1]
                                        if (task.result != null && !task.result!!.isEmpty) {
                                            for (document in task.result!!) {
                                                Log.d("TMS", "${document.id} => ${document.data}")
                                                // A missing date or description becomes the text
                                                // "null", since toString() on a null value yields
                                                // "null".
                                                val date = document.data["date"].toString()
                                                val description =
                                                    document.data["description"].toString()

                                                // Counts are kept as strings: a missing field gives
                                                // "0", a stored 12 gives "12".
                                                val love =
                                                    if (document.data["love_count"] == null) "0" else document.data["love_count"].toString()
                                                val emoji =
                                                    if (document.data["emoji_count"] == null) "0" else document.data["emoji_count"].toString()
                                                val hehe =
                                                    if (document.data["hehe_count"] == null) "0" else document.data["hehe_count"].toString()

                                                // Kept as the stored value's text, "false" when the
                                                // field is absent.
                                                val isVideo =
                                                    if (document.data["isVideo"] == null) "false" else document.data["isVideo"].toString()
                                                // Image URL only for subscribed users or admins,
                                                // as on the first page; otherwise null.
                                                var image: String? =
                                                    if (ApplicationHelper.checkIfSubscribed(
                                                            requireContext()
                                                        ) || ApplicationHelper.checkIfAdminLogin(
                                                            requireContext()
                                                        )
                                                    ) document.data["postImg"].toString() else null
                                                // Built only when last_comment exists. The inner val
                                                // data is scoped to this if block and shadows the
                                                // field, so data!!.add below still appends to the
                                                // fragment's list.
                                                var commentData: CommentData? = null
                                                if (document.data["last_comment"] != null) {
                                                    commentData = CommentData()
                                                    val data =
                                                        document.data["last_comment"] as Map<String, Any>
                                                    commentData.isEmoji =
                                                        if (data["isEmoji"] == null) false else data["isEmoji"] as Boolean
                                                    // toString().toInt() accepts a number or numeric
                                                    // text, e.g. 3L gives "3" and then 3; non-numeric
                                                    // text throws NumberFormatException inside the
                                                    // callback.
                                                    commentData.emojiIndex =
                                                        if (data["index"] == null) 0 else data["index"].toString()
                                                            .toInt()
                                                    commentData.comment =
                                                        data["comment"].toString()
                                                    commentData.userName =
                                                        data["userName"].toString()
                                                    if (data["userProfile"] != null)
                                                        commentData.profileImage =
                                                            data["userProfile"].toString()
                                                }
                                                // Missing comment_count gives 0; otherwise parsed
                                                // the same way as the emoji index.
                                                val count =
                                                    if (document.data["comment_count"] == null) 0 else document.data["comment_count"].toString()
                                                        .toInt()
                                                data!!.add(
                                                    PetWallModel(
                                                        date,
                                                        description,
                                                        image,
                                                        isVideo,
                                                        love,
                                                        emoji,
                                                        hehe,
                                                        document,
                                                        count,
                                                        commentData
                                                    )
                                                )
                                            }
                                        }
                                        pd.dismiss()
                                        isLoading = false
                                        adapter!!.notifyDataSetChanged()
                                        // Runs after notifyDataSetChanged so the target row exists
                                        // in the adapter.
                                        recyclerView.smoothScrollToPosition(lastSize)
                                    } else {
                                        pd.dismiss()
                                        if (!task.isSuccessful) isLoading = false
                                    }
                                }
                        } else {
                            pd.dismiss()
                            isLoading = false
                        }
                    }
                }
            }
        })
        val layoutManager = LinearLayoutManager(activity)
        binding.rvAnimals.layoutManager = layoutManager
        // Upload controls for admins only; for other users just uploadPhoto is hidden, and
        // uploadVideo and uploadImage keep their layout visibility.
        if (ApplicationHelper.checkIfAdminLogin(requireContext())) {
            binding.uploadVideo.visibility = View.VISIBLE
            binding.uploadImage.visibility = View.VISIBLE
            binding.uploadPhoto.visibility = View.VISIBLE
            binding.uploadImage.setOnClickListener {
                // When storage access is not granted, myPermisson asks for it and returns false,
                // so the user must tap again after granting; nothing re-triggers the pick.
                if (myPermisson()) {
                    // Request code 0 sends the result to the image branch of onActivityResult.
                    startActivityForResult(
                        Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        ), 0
                    )
                }
            }
            binding.uploadVideo.setOnClickListener {
                if (myPermisson()) {
                    val intent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    )
                    // The action is replaced, so the intent is a GET_CONTENT request for any video
                    // type; request code 1 marks it as a video.
                    intent.action = Intent.ACTION_GET_CONTENT
                    intent.type = "video/*"
                    startActivityForResult(intent, 1)
                }
            }
        } else binding.uploadPhoto.visibility = View.GONE

        // Progress for the first page, dismissed in both the success and the failure branch.
        val pd = ProgressDialog(activity)
        pd.setMessage("Loading...")
        pd.show()

        // A fresh list and map per view, so pages and reactions from an earlier view are not
        // carried over.
        data = ArrayList()
        likeDataMap = HashMap<Any, Any>()
        if (ApplicationHelper.checkIfUserLogin(requireContext()) && user != null) {
            //adding like data from firebase
            user = mAuth!!.currentUser
            // reactions_wall holds one document per user, named by the user's uid.
            val docRef = db!!.collection("reactions_wall").document(user!!.uid)
            docRef.get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val document = task.result
                        Log.d("TMS", "${document!!.id} => ${document.data}")
                        if (document.data != null) {
                            for (data in document.data!!) {
                                // Every field except last_updated is a reaction entry; the text of
                                // its value is parsed by Gson into a HashMap and stored under the
                                // field name.
                                if (data.key != "last_updated") {
                                    val gson = Gson()
                                    val result = gson.fromJson(data.value.toString(), HashMap::class.java)
                                    (likeDataMap as HashMap<Any, Any>)[data.key] = result
                                }
                            }
                        }
                    } else {
                        Log.w("TMS", "Error getting documents.", task.exception)
                    }
                }
        }
        //get the pet wall from firebase
        db!!.collection("pet_wall").orderBy("date", Query.Direction.DESCENDING).limit(5)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The first page is limited to 5. The cursor is set only when at least one
                    // document came back, so an empty wall leaves lastVisible as it was.
                    if (task.result.documents.size > 0)
                        lastVisible = task.result.documents[task.result.documents.size - 1]
                    for (document in task.result) {
                        Log.d("TMS", "${document.id} => ${document.data}")
                        val date = document.data["date"].toString()
                        val description = document.data["description"].toString()
                        val love =
                            if (document.data["love_count"] == null) "0" else document.data["love_count"].toString()
                        val emoji =
                            if (document.data["emoji_count"] == null) "0" else document.data["emoji_count"].toString()
                        val hehe =
                            if (document.data["hehe_count"] == null) "0" else document.data["hehe_count"].toString()

                        val isVideo =
                            if (document.data["isVideo"] == null) "false" else document.data["isVideo"].toString()
                        // Same rule as on later pages: the image URL only for subscribed users or
                        // admins, otherwise null.
                        var image: String? =
                            if (ApplicationHelper.checkIfSubscribed(requireContext()) || ApplicationHelper.checkIfAdminLogin(
                                    requireContext()
                                )
                            ) document.data["postImg"].toString() else null
                        var commentData: CommentData? = null
                        if (document.data["last_comment"] != null) {
                            commentData = CommentData()
                            val data = document.data["last_comment"] as Map<String, Any>
                            commentData.isEmoji =
                                if (data["isEmoji"] == null) false else data["isEmoji"] as Boolean
                            commentData.emojiIndex =
                                if (data["index"] == null) 0 else data["index"].toString().toInt()
                            commentData.comment = data["comment"].toString()
                            commentData.userName = data["userName"].toString()
                            if (data["userProfile"] != null)
                                commentData.profileImage = data["userProfile"].toString()
                        }
                        val count: Int =
                            if (document.data["comment_count"] == null) 0 else document.data["comment_count"].toString()
                                .toInt()

                        data!!.add(
                            PetWallModel(
                                date,
                                description,
                                image,
                                isVideo,
                                love,
                                emoji,
                                hehe,
                                document,
                                count,
                                commentData
                            )
                        )
                    }
                    pd.dismiss()

                    // The adapter exists only after the first page succeeds; until then the
                    // adapter?. calls in onResume and in the live listener are skipped. Exceptions
                    // here, e.g. from requireActivity once the fragment is detached, are logged
                    // and the list stays empty.
                    try {
                        adapter = PetWallAdapter(requireActivity(), data, 1, this)
                        adapter!!.onItemLiked(this)
                        binding.rvAnimals.adapter = adapter
                        adapter!!.setClickListener(this)
                        // The like map is passed after the listeners are wired, so the adapter
                        // starts with whatever reactions have been parsed so far.
                        adapter!!.addLikeData(likeDataMap as MutableMap<String, Any>)
                    } catch (e: Exception) {
                        Log.d("TMS", "wall e1: error " + e.localizedMessage)
                    }
                } else {
                    pd.dismiss()
                    Log.w("TMS", "Error getting documents.", task.exception)
                }
            }
        // On each change to the user's reactions document, all its fields are parsed again into
        // likeDataMap and pushed to the adapter. Keys are added or overwritten here, never
        // removed.
        if (ApplicationHelper.checkIfUserLogin(requireContext()) && user != null) {
            //        getting real time like data
            likeListener = db!!.collection("reactions_wall").document(user!!.uid)
                .addSnapshotListener { documentSnapshot, _ ->
                    if (documentSnapshot != null && documentSnapshot.exists()) {
                        val data = documentSnapshot.data
                        if (data != null) {
                            likeData?.clear()
                            for (data in data) {
                                if (data.key != "last_updated") {
                                    val gson = Gson()
                                    val result = gson.fromJson(data.value.toString(), HashMap::class.java)
                                    (likeDataMap as HashMap<Any, Any>)[data.key] = result
                                }
                            }
                            adapter?.addLikeData(likeDataMap as MutableMap<String, Any>)
                        }
                    }
                }
        }
        // Counts wall openings in Constants across views: after the third opening (1, 2, 3) the
        // counter returns to 0 and the subscription check runs.
        Constants.PET_WALL_AD_COUNTER++;
        if (Constants.PET_WALL_AD_COUNTER > 2) {
            Constants.PET_WALL_AD_COUNTER = 0
            ApplicationHelper.checkIfSubscribed(requireContext())
        }


    }

    /**
     * Wires the content button to the main screen and caches the admin flag for this fragment.
     */
    fun registerListeners() {
        binding.contentBtn.setOnClickListener {
            findNavController().navigate(R.id.action_wallFragment_to_mainFragment)
        }

        admin = ApplicationHelper.checkIfAdminLogin(requireContext())

    }

    /**
     * Only type 0 opens billing; clicks of any other type are ignored.
     */
    override fun onItemClick(view: View?, position: Int, type: Int) {
        if (type == 0) {
            findNavController().navigate(R.id.action_wallFragment_to_baseBilling)
        }
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is granted. Otherwise it requests that
     * permission with request code 0, unless shouldShowRequestPermissionRationale returns true for
     * the permission checked there, and returns false.
     */
    private fun myPermisson(): Boolean {
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.MEDIA_CONTENT_CONTROL
                )
            )
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    0
                )
            return false
        } else return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view registers its own listener
        likeListener?.remove()
    }

    /**
     * Shuts down the Firestore instance when the fragment leaves its activity; db!! throws if
     * onViewCreated never ran.
     */
    override fun onDetach() {
        super.onDetach()
        db!!.terminate()
    }

    /**
     * Dispatch order matters: ImagePicker results are checked first, then request code 0 for
     * images and 1 for videos, each taken only with RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            ImagePicker.getImages(data)
            // The first picked image's path becomes a file URI for the cropper, which is locked to
            // a 1:1 ratio and returns its result to this fragment.
            val file = File(ImagePicker.getFirstImageOrNull(data).path)
            CropImage.activity(Uri.fromFile(file)).setFixAspectRatio(true).setAspectRatio(1, 1)
                .start(requireContext(), this)
            Log.d("TMS", "yes")
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // The picked content URI is stored as text, and IS_VIDEO_ADMIN tells the upload screen
            // it is an image.
            val image: Uri? = data?.data
            Constants.IS_VIDEO_ADMIN=false
            Constants.URI_DATA_ADMIN = image.toString()
            findNavController().navigate(R.id.action_wallFragment_to_uploadImageFragment)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Same hand-off as the image branch, with IS_VIDEO_ADMIN set to true.
            val video: Uri? = data?.data
            Constants.IS_VIDEO_ADMIN = true
            Constants.URI_DATA_ADMIN = video.toString()
            findNavController().navigate(R.id.action_wallFragment_to_uploadImageFragment)
        }
    }

    /**
     * Records the position the adapter reports for a like.
     */
    override fun OnLikedItem(position: Int) {
        this.position = position
    }

}
