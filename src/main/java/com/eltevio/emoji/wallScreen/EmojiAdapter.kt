/*
 * Shows a grid of emoji drawables and, when one is tapped, writes it to the Firestore "comments"
 * collection as either a new emoji comment or a reply to an existing comment. Constants.isReply
 * chooses the path. In reply mode the adapter needs mData from addComments and the target index
 * from isReplyEmojiAdapter, both set beforehand. A successful reply calls the ReplyCallBack,
 * clears the reply flag, then looks up the replied comment author's FCM token in "users" and hands
 * a JSON notification to ApplicationHelper.sendNotification. The author name and picture come from
 * Constants.userModel when set, otherwise from values kept in shared preferences.
 */
package com.eltevio.emoji.wallScreen

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants

import org.json.JSONException
import org.json.JSONObject

/**
 * Rows come from emojiArray, not from mData; mData only supplies the comment being replied to.
 */
class EmojiAdapter(
    val context: Context,
    private var mData: ArrayList<CommentData>,
    var postId: String,
    replyCallBack: ReplyCallBack,
    ) : RecyclerView.Adapter<EmojiAdapter.ViewHolder>() {

    /**
     * A row's position doubles as the emoji index stored in Firestore, so this list's order must
     * stay the same wherever those indexes are read back.
     */
    var emojiArray: ArrayList<Drawable> = Constants.emojiArray
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    val db = FirebaseFirestore.getInstance()

    private val mAuth = FirebaseAuth.getInstance()
    var pref: SharedPreferences = context.getSharedPreferences(ApplicationHelper.SHARED_PREFS, Context.MODE_PRIVATE)
    val replyCallBackEmoji: ReplyCallBack = replyCallBack

    /**
     * Read once at construction, so later changes to these preferences are not seen by this
     * adapter.
     */
    var profileImage: String? = pref.getString(Constants.USER_NAME_IMG_URL,"")
    var userName: String? = pref.getString(Constants.USER_NAME,"")


    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.emojirv_item, parent, false)
        return ViewHolder(view)
    }

    // binds the emoji to the image view in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(emojiArray[position]).into(holder.emojiImage)

        // Each tap builds fresh maps; uId stays empty when no user is signed in.
        holder.emojiImage.setOnClickListener {
            val doc = hashMapOf<String, Any?>()
            val reply = hashMapOf<String, Any?>()
            var uId = ""
            if(mAuth.uid != null) {

                uId = mAuth.uid!!
            }
             // Reply mode rewrites the target comment with merge, copying its own fields back so
             // the document keeps them alongside the nested reply map.
             if(Constants.isReply) {
                 // An emoji comment keeps its emojiIndex with empty text, while a text comment
                 // keeps its text and gets index 0.
                 if (mData[commentPosition].isEmoji){
                     doc["comment"] = ""
                     doc["commentedAt"] = mData[commentPosition].commentedAt.toString()
                     doc["index"] = mData[commentPosition].emojiIndex
                     doc["userId"] = mData[commentPosition].userId.toString()
                     doc["userName"] = mData[commentPosition].userName
                     doc["userProfile"] = mData[commentPosition].profileImage
                     doc["isEmoji"] = true
                 }else{
                     doc["comment"] = mData[commentPosition].comment
                     doc["commentedAt"] = mData[commentPosition].commentedAt.toString()
                     doc["index"] = 0
                     doc["userId"] = mData[commentPosition].userId.toString()
                     doc["userName"] = mData[commentPosition].userName
                     doc["userProfile"] = mData[commentPosition].profileImage
                     doc["isEmoji"] = false
                 }
                 doc["postId"] = postId
                 doc["deleted"] = false
                 // The reply text is empty because the reply is always an emoji; its index is this
                 // row's position, so tapping the third emoji stores 2.
                 reply["reply"] = ""
                 reply["replyAt"] = ApplicationHelper.getDate().toString()
                 reply["index"] = position
                 reply["isEmoji"] = true
                 reply["postId"] = postId
                 reply["userId"] = uId
                 // Constants.userModel wins over the name and image URL that login stored, which
                 // default to an empty string.
                 if (Constants.userModel != null) {
                     reply["userName"] = Constants.userModel!!.name
                 } else {
                     reply["userName"] = userName
                 }
                 if (Constants.userModel != null) {
                     reply["userProfile"] = Constants.userModel!!.image_url
                 } else {
                     reply["userProfile"] = profileImage
                 }
                 reply["deleted"] = false
                 // With merge, a later emoji reply to the same comment overwrites every field of
                 // the earlier reply map, since all keys are set each time.
                 doc["reply"] = reply

                 // Merge the reply into the existing comment document
                 val task = db
                     .collection("comments")
                     .document(mData[commentPosition].key?.id!!)
                     .set(doc, SetOptions.merge())

                 // The callback fires and the reply flag resets only on success; after a failure
                 // Constants.isReply stays true, so the next tap is still treated as a reply.
                 task.addOnSuccessListener {
                     replyCallBackEmoji.replyCallBackEmojiListener(true)
                     Constants.isReply = false
                     // Reads the FCM_TOKEN of the replied comment's author, whose user_id is doc["userId"].
                     db.collection("users")
                         .whereEqualTo("user_id",doc["userId"])
                         .get()
                         .addOnSuccessListener { result ->
                             if (result.documents.firstOrNull()?.data?.get("FCM_TOKEN") != null) {
                                 // Only the first matching user document is used, and no
                                 // notification is sent when none matches or it has no FCM_TOKEN.
                                 Constants.FCM_USER_TOKEN =
                                     result.documents[0].data?.get("FCM_TOKEN").toString()
                                 Log.d(
                                     "TMS",
                                     "onBindViewHolder: Constants.FCM_USER_TOKEN: ${Constants.FCM_USER_TOKEN}"
                                 )
                                 val contentType = "application/json"
                                 val FIREBASE_MESSAGING_URL = "https://fcm.googleapis.com/fcm/send"
                                 val SERVER_KEY =
                                     "key=YOUR_FCM_SERVER_KEY"
                                 // root carries the target token under "to" plus a data and a
                                 // notification payload with the same title and message.
                                 val root = JSONObject()
                                 val data = JSONObject()
                                 val notification = JSONObject()
                                 // create FCM message content
                                 try {
                                     data.put("title", "Tucker replied to your comment")
                                     data.put("message", "TuckereMoji")
                                     notification.put("title","Tucker replied to your comment")
                                     notification.put("message","TuckereMoji")
                                     notification.put("type", "new-post")
                                     notification.put("sound", "default")
                                     root.put("to", Constants.FCM_USER_TOKEN)
                                     root.put("data", data)
                                     root.put("notification", notification)
                                     Log.e("TAG", "try")
                                 } catch (e: JSONException) {
                                     // If a put fails, the message is still sent with whatever
                                     // fields were set before it.
                                     e.printStackTrace()
                                 }

                                 // The key goes in the "key=" form with a JSON content type;
                                 // whatever this call returns is not used here.
                                 ApplicationHelper.sendNotification(
                                     root,
                                     SERVER_KEY,
                                     contentType,
                                     FIREBASE_MESSAGING_URL,
                                     context
                                 )
                             }

                         }

                     // Write was successful!!
                 }.addOnFailureListener { e ->
                     Log.w("TMS", "Error adding document", e)
                 }
             }else{
                // Non-reply mode adds a new comment under a generated ID, dated now, with the
                // tapped row's position as its index.
                doc["comment"] = ""
                doc["commentedAt"] = ApplicationHelper.getDate().toString()
                doc["index"] = position
                doc["isEmoji"] = true
                doc["postId"] = postId
                doc["userId"] = uId
                if (Constants.userModel != null) {
                    doc["userName"] = Constants.userModel!!.name
                } else {
                    doc["userName"] = userName
                }
                if (Constants.userModel != null) {
                    doc["userProfile"] = Constants.userModel!!.image_url
                } else {
                    doc["userProfile"] = profileImage
                }
                doc["deleted"] = false


                // Add a new document with a generated ID
                val task = db
                    .collection("comments")
                    .add(doc)

                // Only logs the result; no callback or flag change follows a new comment.
                task.addOnSuccessListener { documentReference ->
                    Log.d("TMS", "DocumentSnapshot added with ID: " + documentReference.id)
                }
                    .addOnFailureListener { e -> Log.w("TMS", "Error adding document", e) }}

        }
    }




    // total number of rows
    override fun getItemCount(): Int {
        // One row per emoji, regardless of how many comments are loaded.
        return emojiArray.size
    }

    /**
     * Replaces the list reference without notifying the adapter, which matters only for replies,
     * because rows never show comments.
     */
    fun addComments(mData: ArrayList<CommentData>){

        this.mData =mData
    }
    var commentPosition:Int = 0
    /**
     * Must be called before a reply-mode tap; the stored position has to index mData, and that
     * comment's key must be non-null.
     */
    fun isReplyEmojiAdapter(commentPosition:Int)
    {
        this.commentPosition = commentPosition
    }
    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * Taps are handled by the listener that onBindViewHolder sets on this image.
         */
        var emojiImage: ImageView = itemView.findViewById(R.id.imgEmoji)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {

        }

    }
}
