/*
 * Shows one wall post with its comment thread, lets the signed-in user add a comment or reply to
 * one, and keeps the thread in step with Firestore. The post, its id and its wall position arrive
 * through Constants before the view is built. onViewCreated builds both adapters over one shared
 * commentData list, then runs setupUserModel, loadProfileImage, dateAndTimeZone and otherListeners
 * in that order. A snapshot listener rebuilds commentData from each full result set, so a send
 * only writes to Firestore and never edits the list itself. Reply mode lives in Constants.isReply,
 * commentId and commentPosition, which replycallBackListener sets and the send button reads;
 * onBackPressed hands a thread summary back through Constants.
 */
package com.eltevio.emoji.wallScreen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.eltevio.emoji.R
import com.eltevio.emoji.databinding.FragmentCommentsWallBinding
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Both adapters receive this fragment as their ReplyCallBack, which is how a chosen comment puts
 * the screen into reply mode and how reply mode is left again.
 */
class CommentsWallFragment : Fragment(), ReplyCallBack {
    private lateinit var binding: FragmentCommentsWallBinding
    internal lateinit var db: FirebaseFirestore
    private var mAuth: FirebaseAuth? = null
    private var adapter: CommentsAdapter? = null
    /**
     * One list instance shared by reference with both adapters. It is cleared and refilled in
     * place and never reassigned, so the adapters keep seeing the current rows.
     */
    private var commentData = ArrayList<CommentData>()
    internal var isNotificationEnabled = false

    /**
     * Firestore document id of the comment being replied to. It is set by replycallBackListener
     * and is the target of the merge write when a reply is sent.
     */
    private var commentId = ""
    private var postModel: PetWallModel? = null
    /**
     * Wall position of the post, read from Constants.postPositionWallConst and written back as
     * Constants.postPosition by onBackPressed.
     */
    private var position = 0
    /**
     * Row of the replied-to comment in commentData. The send copies the parent's fields from this
     * row, so it relies on the list not having shifted since the reply was chosen.
     */
    private var commentPosition = 0
    var isLoading = false

    private var userName: String? = null
    private var profileImage: String? = null
    private var llManagerEmoji: LinearLayoutManager? = null
    private var llManager: LinearLayoutManager? = null
    /**
     * Last document of a non-empty snapshot that arrived while commentData was empty.
     */
    private var lastVisible: DocumentSnapshot? = null
    /**
     * Kept so the snapshot listener can be detached when the view goes away.
     */
    private var commentsListener: ListenerRegistration? = null

    private var emojiAdapter: EmojiAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommentsWallBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the bottom navigation while the comment thread is shown.
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.GONE
        mAuth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()
        adapter = CommentsAdapter(requireContext(), commentData,this)
        postModel = Constants.postWallConst
        val id = Constants.postIDWallConst
        position = Constants.postPositionWallConst
        // Gets the same commentData instance as the comments adapter, so both see each rebuild.
        emojiAdapter = EmojiAdapter(requireContext(),commentData, id,this)

        // Scrolling is left to the outer nestedScrollView, which the snapshot listener scrolls to
        // the bottom after each rebuild.
        binding.rvComment.isNestedScrollingEnabled = false
        llManagerEmoji = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        llManager = LinearLayoutManager(context)
        binding.emojiRv.layoutManager = llManagerEmoji
        binding.emojiRv.adapter = emojiAdapter

        binding.rvComment.layoutManager = llManager
        binding.rvComment.adapter = adapter

        // The stored user name and image act as fallbacks when Constants.userModel is still null
        // at send time.
        isNotificationEnabled = ApplicationHelper.checkIfReplySwitch(requireContext())
        profileImage = ApplicationHelper.getUserNameImageUrl(requireContext())
        userName = ApplicationHelper.getUserName(requireContext())

        // setupUserModel is asynchronous. loadProfileImage therefore shows the stored image first,
        // and a query result that has an image loads over it later.
        setupUserModel()
        loadProfileImage()
        dateAndTimeZone()
        otherListeners(id)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The comments listener belongs to this view; onViewCreated adds it again.
        commentsListener?.remove()
    }


    /**
     * Fills Constants.userModel from the users collection when it is empty and someone is signed
     * in; with no signed-in user nothing happens. The stored name and image are refreshed as a
     * side effect.
     */
    private fun setupUserModel() {
        if (Constants.userModel == null) {
            if (mAuth?.currentUser != null) {
                db.collection("users").whereEqualTo("user_id", mAuth!!.currentUser!!.uid)
                    .get().addOnCompleteListener { task ->
                        // The screen may be left before the query completes.
                        if (!isAdded) return@addOnCompleteListener
                        if (task.isSuccessful) {
                            // If several user documents match the uid, each overwrites the stored
                            // values, so the last one wins.
                            for (document in task.result!!) {
                                val name = document.data["name"].toString()
                                val email = document.data["email"].toString()
                                // A missing admin field leaves the user as non-admin.
                                var isAdmin: Boolean? = false

                                if (document.data["admin"] != null) {
                                    isAdmin = document.data["admin"] as Boolean
                                }
                                ApplicationHelper.writeUserName(requireContext(), name)

                                if (document.data["image_url"] != null && document.data["image_url"] != "") {
                                    val image_url = document.data["image_url"].toString()
                                    ApplicationHelper.writeUserNameImageUrl(
                                        requireContext(),
                                        image_url
                                    )
                                    // The model is cached only when a non-empty image_url exists.
                                    // Otherwise Constants.userModel stays null and the next visit
                                    // queries again.
                                    Constants.userModel = UserModel(name, email, image_url, isAdmin)

                                    Glide.with(requireActivity()).load(image_url)
                                        .placeholder(R.drawable.iconprofiles).into(binding.imageView)
                                }
                            }
                        } else {
                            Log.w("TMS", "Error getting documents.", task.exception)
                        }
                    }
            }
        }
    }


    private fun loadProfileImage() {
        Glide.with(requireActivity()).load(profileImage)
            .placeholder(R.drawable.iconprofiles)
            .listener(object : RequestListener<Drawable> {
                // Returning false leaves failure handling to Glide, which then shows its
                // placeholder or error drawable as configured.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                // Returning false lets Glide put the drawable into imageView itself.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).into(binding.imageView)

    }

    /**
     * Shows the post text and its age, then wires the back paths. The age is the difference
     * between now and the post date, both read in GMT.
     */
    private fun dateAndTimeZone() {
        var postDate: Date? = null
        var currentDate: Date? = null

        val utc = TimeZone.getTimeZone("GMT")
        val nowUtc = Calendar.getInstance(utc)
        nowUtc.timeZone = TimeZone.getTimeZone("GMT")

        val postSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        postSdf.timeZone = utc

        val currentSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        currentSdf.timeZone = utc
        // Formatting and then parsing again drops the milliseconds, so both dates have
        // whole-second precision. For example, 12:00:05.870 becomes "…12:00:05" and parses back as
        // 12:00:05.000.
        val currentDateInUTCFormat = currentSdf.format(nowUtc.time)

        try {
            currentDate = currentSdf.parse(currentDateInUTCFormat)
            // postModel.date must be a "yyyy-MM-dd HH:mm:ss" string in GMT to parse.
            postDate = postSdf.parse(postModel?.date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        binding.tvAnimalName.text = postModel?.description
        binding.dateWall.text = ApplicationHelper.printDifference(currentDate!!, postDate!!)

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        // Bound to viewLifecycleOwner, so the callback is removed with the view. Because it
        // consumes the back press, it saves the summary and then navigates to the wall explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                    findNavController().navigate(R.id.action_commentsWallFragment_to_wallFragment)
                }
            })


    }

    @SuppressLint("SetTextI18n")
    override fun replycallBackListener(position: Int, commentData: CommentData?) {
        binding.etComment.isFocusableInTouchMode = true
        binding.etComment.requestFocus()
        Constants.isReply = true
        commentId = commentData?.key?.id!!
        commentPosition = position
        // Tells the emoji adapter which row is being replied to; notifyDataSetChanged then redraws
        // it.
        emojiAdapter!!.isReplyEmojiAdapter(position)
        emojiAdapter!!.notifyDataSetChanged()
        binding.rlReplyTextView.visibility = View.VISIBLE
        binding.replyText.text = "Replying to @" + commentData.userName

        //set keyboard open
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etComment, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Leaves reply mode: the next send creates a new comment, and the banner is hidden.
     */
    override fun replyCallBackEmojiListener(complete: Boolean) {
        Constants.isReply = false
        binding.rlReplyTextView.visibility = View.GONE
    }

    /**
     * Wires the input controls and the send path, then starts the live comments query for postId.
     */
    private fun otherListeners(postId: String) {
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Registered after dateAndTimeZone, so this is the listener the button keeps; a View holds
        // only one click listener. Like the system back, it saves the wall summary first.
        binding.backBtn.setOnClickListener {
            onBackPressed()
            findNavController().navigate(R.id.action_commentsWallFragment_to_wallFragment)
        }

        // Cancels reply mode by hand: hides the banner, clears the flag and focus, and closes the
        // keyboard using the tapped view's window token.
        binding.closeImage.setOnClickListener {
            binding.rlReplyTextView.visibility = View.GONE
            Constants.isReply = false
            binding.etComment.clearFocus()

            val inputMethodManager =
                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }

        // When you send button clicked
        binding.sendBtn.setOnClickListener {

            // Blocks a second send while the write is pending. Its success or failure turns input
            // back on; a failure keeps the text for another try.
            binding.etComment.isEnabled = false
            binding.sendBtn.visibility = View.GONE
            val comment = binding.etComment.text.toString()
            // Dropping every character up to ' ' from both ends removes spaces and control
            // characters. For example, "  hi\n" becomes "hi".
            val newCom = comment.trim { it <= ' ' }

            val userId = mAuth!!.uid
            var tempUserName: String? = null
            // The cached user model wins; otherwise the values stored in preferences are used.
            tempUserName = if (Constants.userModel != null) {
                Constants.userModel?.name
            } else
                userName!!

            var userImageTemp: String? = null
            userImageTemp = if (Constants.userModel != null) {
                Constants.userModel?.image_url
            } else
                profileImage!!

            val comments = HashMap<String, Any?>()
            comments["postId"] = postId
            comments["deleted"] = false
            if (Constants.isReply) {
                // Cleared before the write, so the next send defaults to a new comment; a failed
                // write sets it again, so that a retry still replies.
                Constants.isReply = false
                // The parent's own fields are written back from its row, so the merged document
                // keeps them alongside the reply.
                comments["userName"] = commentData[commentPosition].userName!!
                comments["userId"] = commentData[commentPosition].userId!!
                comments["userProfile"] = commentData[commentPosition].profileImage!!
                comments["comment"] = commentData[commentPosition].comment!!
                comments["commentedAt"] = commentData[commentPosition].commentedAt!!
                // The document holds a single reply map. Each reply sets every key of that map, so
                // under merge a later reply replaces the earlier reply's values.
                val reply: MutableMap<String, Any?> = HashMap()
                reply["reply"] = newCom
                reply["replyAt"] = ApplicationHelper.getDate()!!
                reply["postId"] = postId
                reply["userId"] = userId!!
                reply["userName"] = tempUserName!!
                reply["userProfile"] = userImageTemp!!
                reply["deleted"] = false
                comments["reply"] = reply


                // Merges into the existing parent document instead of creating a new one. The
                // snapshot listener then delivers the updated thread.
                db.collection("comments").document(commentId).set(comments, SetOptions.merge())
                    .addOnSuccessListener {
                        binding.etComment.isEnabled = true
                        binding.sendBtn.visibility = View.VISIBLE
                        // The text is cleared only on success. On failure it stays in the box.
                        binding.etComment.text = null
                    }.addOnFailureListener { e ->
                        Log.w("TMS", "Error adding document", e)
                        Constants.isReply = true
                        binding.etComment.isEnabled = true
                        binding.sendBtn.visibility = View.VISIBLE
                    }
            } else {
                comments["userId"] = userId!!
                comments["userProfile"] = userImageTemp!!
                comments["userName"] = tempUserName!!
                comments["comment"] = newCom
                comments["commentedAt"] = ApplicationHelper.getDate()!!

                // Creates a comment document with a generated id. It appears in the list when the
                // snapshot listener fires again.
                db.collection("comments").add(comments)
                    .addOnSuccessListener {

                        binding.etComment.isEnabled = true
                        binding.sendBtn.visibility = View.VISIBLE
                        binding.etComment.text = null
                    }.addOnFailureListener { e ->
                        Log.w("TMS", "Error adding document", e)
                        binding.etComment.isEnabled = true
                        binding.sendBtn.visibility = View.VISIBLE
                    }
            }
        }


        // Live query for the post's non-deleted comments in ascending commentedAt order. Each
        // event carries the whole result set, so the list is rebuilt rather than patched.
        commentsListener = db.collection("comments").whereEqualTo("postId", postId).whereEqualTo("deleted",false)
            .orderBy("commentedAt", Query.Direction.ASCENDING).addSnapshotListener { value, e ->
                if (commentData.size > 0) {
                    // Stale rows are dropped so the full result set can be appended again without
                    // duplicates.
                    commentData.clear()
                } else
                    if (value != null && value.documents.size > 0) {
                        // Reached only when the list was already empty, such as on the first
                        // delivery.
                        lastVisible = value.documents[value.documents.size - 1]
                    }


                // An empty result (or an error, with no value) shows the emptied list and returns.
                if (value == null || value.isEmpty) {
                    adapter?.notifyDataSetChanged()
                    return@addSnapshotListener
                } else {
                    val startCommentPosition = commentData.size
                    for (queryDocumentSnapshot in value) {
                        // Each missing field becomes an empty string, so a partly written document
                        // still produces a row.
                        val commentedAt =
                            if (queryDocumentSnapshot.data["commentedAt"] != null) queryDocumentSnapshot.data["commentedAt"].toString() else ""
                        val comment =
                            if (queryDocumentSnapshot.data["comment"] != null) queryDocumentSnapshot.data.get(
                                "comment"
                            ).toString() else ""
                        val atPostId =
                            if (queryDocumentSnapshot.data["postId"] != null) queryDocumentSnapshot.data.get(
                                "postId"
                            ).toString() else ""
                        val userId =
                            if (queryDocumentSnapshot.data["userId"] != null) queryDocumentSnapshot.data.get(
                                "userId"
                            ).toString() else ""
                        var userProfile = ""
                        var isEmoji: Boolean? = false
                        val userName =
                            if (queryDocumentSnapshot.data["userName"] != null) queryDocumentSnapshot.data.get(
                                "userName"
                            ).toString() else ""
                        var index = 0
                        // A comment with no reply keeps an empty ReplyModel instead of null.
                        var reply: ReplyModel? = ReplyModel()
                        if (queryDocumentSnapshot.data["reply"] != null) {
                            val gson = Gson()
                            // The reply arrives as a map. A round trip through JSON turns it into
                            // a ReplyModel by Gson's field mapping.
                            val objectString = gson.toJson(queryDocumentSnapshot.data["reply"])

                            reply = gson.fromJson(objectString, ReplyModel::class.java)
                        }

                        if (queryDocumentSnapshot.data["userProfile"] != null)
                            userProfile = queryDocumentSnapshot.data.get("userProfile").toString()

                        if (queryDocumentSnapshot.data["isEmoji"] != null)
                            // isEmoji must be stored as a boolean for this cast.
                            isEmoji = queryDocumentSnapshot.data.get("isEmoji") as Boolean

                        if (queryDocumentSnapshot.data["index"] != null)
                            // Firestore returns whole numbers as Long, so the value goes through
                            // its string form. For example, 3L becomes "3" and then 3.
                            index = queryDocumentSnapshot.data.get("index").toString().toInt()


                        // The snapshot itself is kept in the row, which gives
                        // replycallBackListener the document id it needs.
                        commentData.add(
                            CommentData(
                                userName,
                                comment,
                                commentedAt,
                                atPostId,
                                userId,
                                userProfile,
                                "",
                                isEmoji!!,
                                index,
                                false,
                                queryDocumentSnapshot,
                                reply!!
                            )
                        )

                        adapter?.notifyDataSetChanged()
                    }
                    try {
                        // Scrolls to the newest comment, the last one in ascending order. A
                        // failure here is only logged.
                        binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                    } catch (error: Exception) {
                        Log.d("TMS", "otherListeners: error scrooling down after publish")
                    }
                }
            }


    }

    /**
     * Hands the thread summary to the wall screen through Constants. Both back paths call it
     * before navigating.
     */
    fun onBackPressed() {
        if (commentData.size > 0) {
            // Nothing is written when the thread is empty, so Constants keeps whatever values it
            // held before.
            Constants.lastComment = commentData[commentData.size - 1]
            Constants.postPosition = position
            Constants.commentCount = commentData.size
        }
    }

}
