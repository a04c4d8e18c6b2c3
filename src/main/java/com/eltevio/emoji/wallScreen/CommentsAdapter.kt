/*
 * Binds a list of comment records to swipeable rows. Each row shows either a text comment or an
 * emoji image from Constants.emojiArray, an optional reply beneath it, the author's name and a
 * profile picture. onBindViewHolder reads everything from mData at the bound position, so the list
 * and the visible rows must change together. Reply buttons pass the comment to the ReplyCallBack
 * owner. The swipe-revealed delete button writes to the Firestore "comments" collection, then
 * edits mData and redraws. Admin status from ApplicationHelper and the signed-in FirebaseAuth user
 * decide who sees reply buttons and who can swipe.
 */
package com.eltevio.emoji.wallScreen

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.daimajia.swipe.SwipeLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants

@Suppress("NAME_SHADOWING")
class CommentsAdapter(private var context: Context, private var mData: ArrayList<CommentData>, private var replyCallBack: ReplyCallBack) : RecyclerView.Adapter<CommentsAdapter.ViewHolder>(){
     /**
      * Emoji comments and emoji replies store an index into this array, not an image, so the same
      * index must mean the same emoji wherever it was saved.
      */
     var emojiArray = Constants.emojiArray
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Shared Firestore and Auth instances are read on every bind and used by every delete, rather
     * than fetched per row.
     */
    private val db = FirebaseFirestore.getInstance()
    private val mAuth = FirebaseAuth.getInstance()
    /**
     * One holder carries the views for both the text layout and the emoji layout of comment_item,
     * and binding only toggles which of them are visible.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{
         var replyRv: RecyclerView?=null
         var replyRvComment: RecyclerView?=null

         var replyImage = itemView.findViewById<ImageView>(R.id.reply)
         var llEmojiReply = itemView.findViewById<LinearLayout>(R.id.llemojiReply)
         var llCommentReply = itemView.findViewById<LinearLayout>(R.id.llCommentReply)

         var commentEmojiReplyImg = itemView.findViewById<ImageView>(R.id.imgEmojiComRep)

         var emojiRepImg = itemView.findViewById<ImageView>(R.id.imgEmojiRep)
         var commentRep = itemView.findViewById<TextView>(R.id.commentTxtRep)
         var emojiRep = itemView.findViewById<TextView>(R.id.commentEmojiRep)
         var txtEmojiNameRep = itemView.findViewById<TextView>(R.id.commentNameEmojRep)
         var txtCommentNameRep = itemView.findViewById<TextView>(R.id.commentNameRep)

         var replyImageComment = itemView.findViewById<ImageView>(R.id.replyCom)
         var llCommentTxt = itemView.findViewById<LinearLayout>(R.id.llCommentTxt)
         var llCommentView = itemView.findViewById<LinearLayout>(R.id.llCommentView)
         var commentImage: ImageView = itemView.findViewById<ImageView>(R.id.commentImageView)
         var commentName: TextView = itemView.findViewById<TextView>(R.id.commentName)
         var commentText: TextView = itemView.findViewById<TextView>(R.id.commentTxt)
         var swipeLayout: SwipeLayout = itemView.findViewById<SwipeLayout>(R.id.swipe)
         var deleteBtn: Button =itemView.findViewById<Button>(R.id.deleteBtn)
         var emojiImage = itemView.findViewById<ImageView>(R.id.imgEmoji)
         var llEmoji = itemView.findViewById<LinearLayout>(R.id.llemoji)
         var commentEmojiName = itemView.findViewById<TextView>(R.id.commentEmojiName)
        init {
            itemView.setOnClickListener(this)
        }
        override fun onClick(view: View) {
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only so layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.comment_item, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Reply buttons appear only for an admin, and only while the comment has no reply yet. A
        // null reply userId counts as no reply.
        if(!ApplicationHelper.checkIfAdminLogin(context)) {
            holder.replyImage.visibility = View.GONE
            holder.replyImageComment.visibility = View.GONE
        }else{
            if(mData[position].reply?.userId != null){
                holder.replyImage.visibility = View.GONE
                holder.replyImageComment.visibility = View.GONE
            }else{
                holder.replyImage.visibility = View.VISIBLE
                holder.replyImageComment.visibility = View.VISIBLE
            }
            }

        // The reply block follows the comment's kind: emoji comments use llEmojiReply and text
        // comments use llCommentReply. Inside either block, the reply's isEmojy flag picks an
        // emoji image or reply text.
        if (mData[position].reply?.userId != null && mData[position].isEmoji){
            holder.llEmojiReply.visibility = View.VISIBLE
            holder.txtEmojiNameRep.text = mData[position].reply?.userName
            if (mData[position].reply!!.isEmojy){
                holder.emojiRep.visibility = View.GONE
                holder.emojiRepImg.visibility = View.VISIBLE
                // The reply's index selects the emoji, so a reply with index 2 shows
                // emojiArray[2].
                Glide.with(context).load(emojiArray[mData[position].reply!!.index]).into(holder.emojiRepImg)
            } else{
                holder.emojiRepImg.visibility = View.GONE
                holder.emojiRep.visibility = View.VISIBLE
                holder.emojiRep.text = mData[position].reply?.reply
            }
        } else if (mData[position].reply?.userId != null) {
            holder.llCommentReply.visibility = View.VISIBLE
            holder.commentRep.text = mData[position].reply?.reply
            holder.txtCommentNameRep.text = mData[position].reply?.userName
            if (mData[position].reply!!.isEmojy){
                holder.commentRep.visibility = View.GONE
                holder.commentEmojiReplyImg.visibility = View.VISIBLE
                Glide.with(context).load(emojiArray[mData[position].reply!!.index]).into(holder.commentEmojiReplyImg)
            } else{
                holder.commentEmojiReplyImg.visibility = View.GONE
                holder.commentRep.visibility = View.VISIBLE
                holder.commentRep.text = mData[position].reply!!.reply
            }

        }else {
            holder.llEmojiReply.visibility = View.GONE
            holder.llCommentReply.visibility = View.GONE
        }
        // Both reply buttons report the position captured at this bind, along with its record, to
        // the callback owner.
        holder.replyImageComment.setOnClickListener {
            replyCallBack.replycallBackListener(position,mData[position])
        }
        holder.replyImage.setOnClickListener {
            replyCallBack.replycallBackListener(position,mData[position])
        }
        // Every swipe direction is opened for an admin. For anyone else, swiping is allowed only
        // when the signed-in uid equals the comment's userId.
        if(ApplicationHelper.checkIfAdminLogin(context)){
            holder.swipeLayout.isRightSwipeEnabled= true
            holder.swipeLayout.isLeftSwipeEnabled= true
            holder.swipeLayout.isBottomSwipeEnabled= true
            holder.swipeLayout.isTopSwipeEnabled= true
        }else{
            if (mAuth.currentUser !=null){
                if (mAuth.currentUser!!.uid == (mData[position].userId)){
                    holder.swipeLayout.isRightSwipeEnabled= true
                    holder.swipeLayout.isLeftSwipeEnabled= true
                    holder.swipeLayout.isBottomSwipeEnabled= true
                    holder.swipeLayout.isTopSwipeEnabled= true
                }else{
                    holder.swipeLayout.isRightSwipeEnabled= false
                    holder.swipeLayout.isLeftSwipeEnabled= false
                    holder.swipeLayout.isBottomSwipeEnabled= false
                    holder.swipeLayout.isTopSwipeEnabled= false
                }
            }
        }
        // An emoji comment hides the text block. Any exception while starting the image load is
        // logged under TMS and the row still binds.
        if (mData[position].isEmoji){
            holder.emojiImage.visibility = View.VISIBLE
            holder.llEmoji.visibility = View.VISIBLE
            holder.llCommentTxt.visibility = View.GONE
            try {
                Glide.with(context)
                    .load(emojiArray[mData[position].emojiIndex]).into(holder.emojiImage)
            }catch (io: Exception){
                Log.d("TMS", "onBindViewHolder: ${io.localizedMessage}")
            }

        }else{
            holder.llCommentTxt.visibility = View.VISIBLE
            holder.emojiImage.visibility = View.GONE
            holder.llEmoji.visibility= View.GONE
        }
        // Names of the app's own account are shown in the primary color
        if (mData[position].userName?.toLowerCase()?.trim()?.contains("kestrel")!!) {
            // The name is lowercased and trimmed, then searched for the substring anywhere in it,
            // so any longer name that contains it is colored too.
            holder.commentEmojiName.setTextColor(context.resources.getColor(R.color.colorPrimary))
            holder.commentName.setTextColor(context.resources.getColor(R.color.colorPrimary))
        } else {
            holder.commentEmojiName.setTextColor(context.resources.getColor(R.color.black))
            holder.commentName.setTextColor(context.resources.getColor(R.color.black))
        }
        // The name goes into both name views because only one of the emoji or text blocks is
        // visible at a time.
        holder.commentEmojiName.text = (mData[position].userName)
        holder.commentText.text = (mData[position].comment)
        holder.commentName.text = (mData[position].userName)
        holder.deleteBtn.setOnClickListener {

            // Without a reply, or for non-admins, the comment is deleted directly;
            // an admin may choose between deleting the comment or only its reply
            if (mData[position].reply?.userId == null || !ApplicationHelper.checkIfAdminLogin(context)) {
                // Deleting is a soft delete: the document is rewritten with merge and
                // deleted=true, so fields absent from the map stay as stored and the document
                // remains.
                Toast.makeText(context,"deleted",Toast.LENGTH_SHORT).show()
                val map: HashMap<String, Any?> = HashMap()
                map["comment"] = mData[position].comment!!
                map["commentedAt"] = mData[position].commentedAt!!
                map["postId"] = mData[position].postId!!
                map["userId"] = mData[position].userId!!
                map["userName"] = mData[position].userName!!
                map["userProfile"] = mData[position].profileImage!!
                map["deleted"] = true
                db.collection("comments").document(mData[position].key!!.id).set(map, SetOptions.merge())
                    .addOnSuccessListener { }
                    .addOnFailureListener { e -> Log.w("TMS", "Error adding document", e) }
                // The row is removed locally without waiting for the write. notifyDataSetChanged
                // rebinds every row, which refreshes the positions captured by each click
                // listener.
                mData.removeAt(position)
                notifyDataSetChanged()
            }else{

                // This dialog opens only for an admin when the comment has a reply, and offers
                // removing the whole comment or only its reply.
                val builder= AlertDialog.Builder(context)
                builder.setIcon(R.drawable.delete1)
                builder.setTitle("Delete")
                builder.setCancelable(true)

                // The positive button does the same soft delete as the direct path above.
                builder.setPositiveButton("Delete Comment"){ dialogInterface, _ ->
                    val map: HashMap<String, Any?> = HashMap()
                    map["comment"] = mData[position].comment!!
                    map["commentedAt"] = mData[position].commentedAt!!
                    map["postId"] = mData[position].postId!!
                    map["userId"] = mData[position].userId!!
                    map["userName"] = mData[position].userName!!
                    map["userProfile"] = mData[position].profileImage!!
                    map["deleted"] = true
                    db.collection("comments").document(mData[position].key!!.id).set(map, SetOptions.merge())
                        .addOnSuccessListener { }
                        .addOnFailureListener { e -> Log.w("TMS", "Error adding document", e) }
                    mData.removeAt(position)
                    notifyDataSetChanged()
                    dialogInterface.dismiss()

                }

                // The negative button keeps the comment visible by writing deleted=false and
                // clearing the reply.
                builder.setNegativeButton("Delete Reply"){ dialogInterface, _ ->
                    val map: HashMap<String, Any?> = HashMap()
                    map["comment"] = mData[position].comment!!
                    map["commentedAt"] = mData[position].commentedAt!!
                    map["postId"] = mData[position].postId!!
                    map["userId"] = mData[position].userId!!
                    map["userName"] = mData[position].userName!!
                    map["userProfile"] = mData[position].profileImage!!
                    map["deleted"] = false
                    // With merge, an explicit null stores reply as null rather than leaving the
                    // old reply in place.
                    map["reply"] = null
                    db.collection("comments").document(mData[position].key!!.id).set(map, SetOptions.merge())
                        .addOnSuccessListener { }
                        .addOnFailureListener { e -> Log.w("TMS", "Error adding document", e) }
                    // The comment stays; only its reply goes.
                    mData[position].reply = ReplyModel()
                    // The local record gets a fresh ReplyModel in place of the old reply before
                    // the rows are redrawn.
                    notifyDataSetChanged()
                    dialogInterface.dismiss()
                }

                builder.create().show()
            }

        }
        // The profile picture shows a placeholder until it loads. Both listener methods return
        // false, so Glide still sets the image or the failure result on the target itself.
        Glide.with(context).load(mData[position].profileImage).placeholder(R.drawable.iconprofiles).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                return false
            }
        }).into(holder.commentImage)
    }
    /**
     * The count follows mData directly, so it shrinks as soon as a delete removes an entry.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * This swaps the list reference without notifying the adapter, so the caller must trigger a
     * redraw for the new list to appear.
     */
    fun addComments(mData: ArrayList<CommentData>){
        this.mData = mData
    }



}
