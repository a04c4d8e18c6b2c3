/*
 * Binds a list of wall posts to RecyclerView rows. Each row can show the post text, its image or a
 * play button, three reaction counts with the viewer's own reaction highlighted, a preview of one
 * comment, a relative post time and a delete icon. Posts come from the constructor or UpdateData,
 * and the viewer's reactions come from addLikeData. onBindViewHolder reads both, keyed by each
 * post's Firestore document id. Taps leave the adapter in three ways: petWallClicks,
 * mClickListener, or navigation through the wall fragment's NavController with shared Constants
 * fields. Subscription and login checks from ApplicationHelper choose between the billing screen,
 * a create-profile dialog and the target screen. addLikeData and onItemLiked should both be called
 * before rows bind and before users tap.
 */
package com.eltevio.emoji.wallScreen

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.gson.Gson
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Rows get a full bind only when type is 1. Type 0 only hides the delete icon, and any other value
 * leaves the inflated or recycled row untouched. The context serves inflation, Glide loads,
 * resource lookups and dialogs. fragmentWall is the fragment whose NavController and parent
 * FragmentManager every navigation and the delete refresh go through.
 */
class PetWallAdapter(context: Context, data: List<PetWallModel>?, var type: Int, fragmentWall: Fragment) :
    RecyclerView.Adapter<PetWallAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater
    var pref: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    private var mClickListener: ItemClickListener? = null
    /**
     * Receiver of reaction taps, set through onItemLiked. It must be set before the first tap,
     * because the click handlers dereference it with !! outside any try.
     */
    var petWallClicks: PetWallClicks? = null
    /**
     * Posts in display order. The row position indexes straight into this list, which this adapter
     * replaces by reference and never modifies.
     */
    var mData: List<PetWallModel>? = null
    lateinit var context: Context
    /**
     * Host fragment used for all navigation from rows and dialogs, and for the detach-attach
     * refresh after a delete.
     */
    var fragmentW: Fragment? = fragmentWall
    /**
     * The current viewer's reactions, keyed by Firestore post id. Each value's toString must be
     * JSON text holding a numeric new_reaction field. The map has to be supplied before type 1
     * rows bind, since a null map makes the lookup throw and the outer catch then skips everything
     * after the comment preview.
     */
    var dataLike: Map<String, Any>? = null

    var db: FirebaseFirestore? = null
    var mAuth : FirebaseAuth? = null
    var user : FirebaseUser? = null



    // data is passed into the constructor
    init {
        mInflater = LayoutInflater.from(context)
        // A null list leaves mData null, so the adapter shows no rows until UpdateData is called.
        if (data != null) {
            this.mData = data
        }
        this.type = type
        this.context = context
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.pet_row, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the views in each row
    @SuppressLint("SetTextI18n", "Range")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // One catch wraps the whole bind. Any exception, such as a null key, a null userName in
        // the text-comment branch, a missing dataLike or an unparseable date, is logged. Views set
        // after that point are then left with their previous values.
        try {
            // The Firestore and Auth handles are fetched again on every bind. currentUser is null
            // when nobody is signed in.
            db = FirebaseFirestore.getInstance()
            mAuth = FirebaseAuth.getInstance()
            user = mAuth!!.currentUser

            // model is null only when no list has been set. A position outside the list throws to
            // the outer catch.
            val model = if (mData != null) mData!!.get(position) else null
            if (type == 1) {
                // The counts are written exactly as the model holds them. The hehe count goes to
                // the haha box and emojiCount goes to the mad box.
                holder.hehe_count_tv.text = mData?.get(position)?.heheCount
                holder.love_count_tv.text = mData?.get(position)?.loveCount
                holder.mad_count_tv.text = mData?.get(position)?.emojiCount
                holder.commentCount.text = mData?.get(position)?.commentCount.toString()

                // A non-null commentData shows a one-comment preview. isEmoji set to true picks
                // the emoji layout, while false or null picks the text layout, and exactly one of
                // the two inner layouts is left visible.
                if (mData?.get(position)?.commentData != null) {
                    holder.llCommentView.visibility = View.VISIBLE
                    if(mData!!.get(position).commentData?.isEmoji!=null && mData!!.get(position).commentData?.isEmoji!!){
                        try {
                            holder.llCommentEmoji.visibility = View.VISIBLE
                            holder.llcommentTxt.visibility = View.GONE
                            // The commenter name is drawn in colorPrimary when its lowercased,
                            // trimmed text contains a fixed substring, and in black otherwise. A
                            // null userName throws here into the inner catch, which also skips the
                            // emoji image and profile picture below.
                            if(mData!!.get(position).commentData!!.userName!!.toLowerCase().trim().contains("tucker")){
                                holder.commentEmojiName.setTextColor(context.resources.getColor(R.color.colorPrimary))
                            }else{
                                holder.commentEmojiName.setTextColor(context.resources.getColor(R.color.black))
                            }

                            holder.commentEmojiName.text = mData!!.get(position).commentData!!.userName
                            // emojiIndex picks an entry of Constants.emojiArray. An index outside
                            // the array throws into the inner catch, so the profile image load
                            // below is skipped as well.
                            Glide.with(context)
                                .load(Constants.emojiArray[mData!!.get(position).commentData!!.emojiIndex]).into(holder.commentEmojiImg)

                            // Without a profileImage value no load is started for commentImage.
                            // iconprofiles is shown only while a load is running.
                            if(mData!!.get(position).commentData?.profileImage!=null){
                                Glide.with(context)
                                    .load(mData!!.get(position).commentData?.profileImage)
                                    .placeholder(R.drawable.iconprofiles)
                                    .listener(object : RequestListener<Drawable> {
                                        // Both callbacks return false, which lets Glide carry on
                                        // with its own handling and put a loaded drawable into the
                                        // target.
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable>?,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            return false
                                        }

                                        override fun onResourceReady(
                                            resource: Drawable?,
                                            model: Any?,
                                            target: Target<Drawable>?,
                                            dataSource: DataSource?,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            return false
                                        }
                                    })
                                    .into(holder.commentImage)
                            }
                        }catch (e:Exception){
                            Log.d("TMS", "onBindViewHolder: "+e.localizedMessage)
                        }

                    }else{
                        holder.llcommentTxt.visibility = View.VISIBLE
                        holder.llCommentEmoji.visibility = View.GONE
                        holder.commentText.text = mData!!.get(position).commentData!!.comment
                        // The name colour follows the same rule as the emoji branch. Here a null
                        // userName throws to the outer catch, ending the whole bind rather than
                        // just the preview.
                        if(mData!!.get(position).commentData!!.userName!!.toLowerCase().trim().contains("tucker")){
                            holder.commentName.setTextColor(context.resources.getColor(R.color.colorPrimary))
                        }else{
                            holder.commentName.setTextColor(context.resources.getColor(R.color.black))
                        }
                        holder.commentName.text = mData!!.get(position).commentData!!.userName
                    }

                }else{
                    holder.llCommentView.visibility = View.GONE
                }

                // The post's Firestore document snapshot supplies the id used to look up dataLike,
                // and later the id handed to the comments screen. A null key throws to the outer
                // catch.
                val modelItem : QueryDocumentSnapshot = mData?.get(position)?.key!!
                val postID = modelItem.id
                val gson = Gson()
                var myReaction = 0
                // All three reaction backgrounds are reset before any highlight is applied,
                // because holders are recycled. Without this reset, a row would keep the highlight
                // of the post it showed before.
                holder.llMad.background = context.resources.getDrawable(R.color.transparent)
                holder.llHaha.background = context.resources.getDrawable(R.color.transparent)
                holder.llLove.background = context.resources.getDrawable(R.color.transparent)
                if(dataLike!![postID]!=null) {
                    val dataMyReact = dataLike!![postID]
                    // The stored value is turned back into text and reparsed by Gson into a map,
                    // where JSON numbers come back as Double, hence the cast. If new_reaction is
                    // missing, the cast of null fails and the outer catch ends the bind. For
                    // example, new_reaction 2.0 becomes 2 and highlights only the haha box.
                    val jsonObjMyReact = gson.fromJson(
                        dataMyReact.toString(),
                        HashMap<String?, Any?>().javaClass
                    )
                    myReaction = (jsonObjMyReact["new_reaction"] as Double).toInt()

                    // The codes map 1 to love, 2 to haha and 3 to mad. A 0 or any other value
                    // leaves all three boxes transparent.
                    when(myReaction){
                        1 -> holder.llLove.background = context.resources.getDrawable(R.drawable.rounded_count_tv)
                        2 -> holder.llHaha.background = context.resources.getDrawable(R.drawable.rounded_count_tv)
                        3 -> holder.llMad.background = context.resources.getDrawable(R.drawable.rounded_count_tv)
                    }
                }

                holder.btnPlay.visibility = View.GONE

                holder.myTextView.text = model?.description

                // Image taps are gated. A viewer who is neither subscribed nor an admin goes to
                // billing. Otherwise a viewer without a user login gets the create-profile dialog,
                // and anyone else gets no action.
                holder.imageView.setOnClickListener {
                    when{
                        !ApplicationHelper.checkIfSubscribed(context) && !ApplicationHelper.checkIfAdminLogin(context) -> {
                            fragmentW!!.findNavController().navigate(R.id.action_wallFragment_to_baseBilling)
                        }
                        !ApplicationHelper.checkIfUserLogin(context) ->{
                            CallDialogProfile()
                        }
                        else -> {

                        }
                    }
                }

                Log.d("TMS", "" + holder.myTextView.lineCount)
                // isVideo is a string compared with the literal "true", so only that exact value
                // shows the play button. The tap handler reads model.image at tap time. A post
                // without an image goes to billing, and any other post hands its image URL to the
                // video screen through Constants.videoFragment_VIDEO.
                if ("true" == (model?.isVideo)) {
                    holder.btnPlay.visibility = View.VISIBLE
                    holder.btnPlay.setOnClickListener {
                        if (model?.image == null) {
                            fragmentW!!.findNavController().navigate(R.id.action_wallFragment_to_baseBilling)
                        } else {
                            Log.d("TMS", "VIDEO : " + model.image)
                            Constants.videoFragment_VIDEO = model.image!!
                            fragmentW!!.findNavController().navigate(R.id.action_wallFragment_to_videoFragment)
                        }
                    }
                } else {
                    holder.btnPlay.visibility = View.GONE
                }


                // Each reaction tap plays a bounce, disables all three reaction views until that
                // bounce ends, and reports the tap through petWallClicks. Disabling the views
                // keeps a second tap during the bounce from sending another report.
                holder.madReact.setOnClickListener {
                    val anim = AnimationUtils.loadAnimation(context, R.anim.bounce)
                    // This handler passes 1.0 as the interpolator's second argument, where the
                    // haha and love handlers pass 20.0.
                    val interpolator = MyBounceInterpolator(0.2, 1.0)
                    anim.interpolator = interpolator

                    holder.madReact.startAnimation(anim)
                    holder.madReact.isEnabled = false
                    holder.loveReact.isEnabled = false
                    holder.hahaReact.isEnabled = false
                    petWallClicks!!.OnLikedItem(position)
                    // The listener is attached right after startAnimation. The animation only
                    // begins on the next drawn frame, so onAnimationEnd is still delivered and
                    // re-enables the views.
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(arg0: Animation) {}
                        override fun onAnimationRepeat(arg0: Animation) {}
                        override fun onAnimationEnd(arg0: Animation) {

                            holder.madReact.isEnabled = true
                            holder.loveReact.isEnabled = true
                            holder.hahaReact.isEnabled = true
                        }
                    })
                }
                // Same sequence as the mad tap. The reported index is holder.adapterPosition, read
                // when the tap happens.
                holder.hahaReact.setOnClickListener {
                    val anim = AnimationUtils.loadAnimation(context, R.anim.bounce)
                    val interpolator = MyBounceInterpolator(0.2, 20.0)
                    anim.interpolator = interpolator
                    holder.hahaReact.startAnimation(anim)
                    holder.madReact.isEnabled = false
                    holder.loveReact.isEnabled = false
                    holder.hahaReact.isEnabled = false
                    petWallClicks!!.OnLikedItem(holder.adapterPosition)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(arg0: Animation) {}
                        override fun onAnimationRepeat(arg0: Animation) {

                        }

                        override fun onAnimationEnd(arg0: Animation) {
                            holder.madReact.isEnabled = true
                            holder.loveReact.isEnabled = true
                            holder.hahaReact.isEnabled = true
                        }
                    })

                }
                // Same sequence again for the love reaction, also reporting holder.adapterPosition
                // at tap time.
                holder.loveReact.setOnClickListener {
                    val anim = AnimationUtils.loadAnimation(context, R.anim.bounce)
                    val interpolator = MyBounceInterpolator(0.2, 20.0)
                    anim.interpolator = interpolator
                    holder.loveReact.startAnimation(anim)
                    holder.madReact.isEnabled = false
                    holder.loveReact.isEnabled = false
                    holder.hahaReact.isEnabled = false
                    petWallClicks!!.OnLikedItem(holder.adapterPosition)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(arg0: Animation) {}
                        override fun onAnimationRepeat(arg0: Animation) {}
                        override fun onAnimationEnd(arg0: Animation) {
                            holder.madReact.isEnabled = true
                            holder.loveReact.isEnabled = true
                            holder.hahaReact.isEnabled = true
                        }
                    })
                }

                // A subscribed viewer logged in as a user or an admin has the post, its position
                // and its document id stored in Constants, then opens the comments screen. A
                // subscribed viewer with neither login gets the create-profile dialog. An
                // unsubscribed viewer has only the post and position stored, then goes to billing.
                holder.llCommentView.setOnClickListener {
                    if(ApplicationHelper.checkIfSubscribed(context)){
                        if(ApplicationHelper.checkIfUserLogin(context)||ApplicationHelper.checkIfAdminLogin(context)){
                            Constants.postWallConst = mData!!.get(position)
                            Constants.postPositionWallConst = position
                            Constants.postIDWallConst = mData!!.get(position).key!!.id
                            fragmentW!!.findNavController().navigate(R.id.action_wallFragment_to_commentsWallFragment)
                        }else{
                            CallDialogProfile()
                        }
                    }
                    else if(ApplicationHelper.checkIfSubscribed(context)&&ApplicationHelper.checkIfAdminLogin(context)){}
                    else{
                        Constants.postWallConst = mData!!.get(position)
                        Constants.postPositionWallConst = position
                        fragmentW!!.findNavController().navigate(R.id.action_wallFragment_to_baseBilling)
                    }

                }
                // The comment button applies the same rules as the preview above, so both handlers
                // have to be changed together.
                holder.llComment.setOnClickListener {

                    if(ApplicationHelper.checkIfSubscribed(context)){
                        if(ApplicationHelper.checkIfUserLogin(context)||ApplicationHelper.checkIfAdminLogin(context)){
                            Constants.postWallConst = mData!!.get(position)
                            Constants.postPositionWallConst = position
                            Constants.postIDWallConst = mData!!.get(position).key!!.id
                            fragmentW!!.findNavController().navigate(R.id.action_wallFragment_to_commentsWallFragment)
                        }else{
                            CallDialogProfile()
                        }
                    }
                    else if(ApplicationHelper.checkIfSubscribed(context)&&ApplicationHelper.checkIfAdminLogin(context)){}
                    else{
                        Constants.postWallConst = mData!!.get(position)
                        Constants.postPositionWallConst = position
                        fragmentW!!.findNavController().navigate(R.id.action_wallFragment_to_baseBilling)

                    }

                }

                // All time handling is in GMT. The current instant is formatted and parsed back
                // with the post date's pattern, which drops milliseconds so both dates share
                // one-second precision. For example, 12:00:05.730 becomes 12:00:05.
                val timeZone = TimeZone.getTimeZone("GMT")
                val c = Calendar.getInstance(timeZone)
                c.timeZone = TimeZone.getTimeZone("GMT")
                val postSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                postSdf.timeZone = timeZone
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                format.timeZone = timeZone

                val strDate = format.format(c.time)
                var now: Date? = null
                var date: Date? = null
                try {
                    now = format.parse(strDate)
                    // model.date must be in "yyyy-MM-dd HH:mm:ss" GMT. A null or unparseable value
                    // leaves date null, so date!! below throws, and the outer catch then skips the
                    // image load, the delete listener and the delete visibility.
                    date = postSdf.parse(model?.date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Subscribed or admin viewers see R.drawable.wait while an image loads or when a
                // post has none. Everyone else sees R.drawable.defaultimage.
                var drawable = when {
                    ApplicationHelper.checkIfSubscribed(context) || ApplicationHelper.checkIfAdminLogin(context) -> R.drawable.wait
                    else -> R.drawable.defaultimage
                }

                Log.d("dates", "$strDate:$date")
                // The relative time text comes from ApplicationHelper.printDifference, with the
                // current time passed first and the post time second.
                holder.date.text = ApplicationHelper.printDifference(now!!, date!!)
                // The post image loads with the access-dependent placeholder. The listener returns
                // false in both callbacks, so Glide's own handling still applies.
                if (model?.image != null) {
                    Glide.with(context)
                            .load(model.image)
                            .placeholder(drawable)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }
                            })
                            .into(holder.imageView)
                } else {
                    // A recycled row drops the picture of the post it showed before
                    Glide.with(context).clear(holder.imageView)
                    holder.imageView.setImageResource(drawable)
                }
                // Delete asks for confirmation first. Yes starts the Firestore delete of this
                // post's document without waiting for it to finish, closes the dialog, then
                // detaches and reattaches the wall fragment in one transaction so its view is
                // rebuilt. No only closes the dialog.
                holder.delete.setOnClickListener {
                    val listener = DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                model?.key!!.reference.delete()
                                dialog.dismiss()
                                val ft = fragmentW!!.parentFragmentManager.beginTransaction()
                                // setReorderingAllowed(false) is applied only when SDK_INT is 26
                                // or higher. The detach and attach run on every version.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ft.setReorderingAllowed(false)
                                }
                                ft.detach(fragmentW!!).attach(fragmentW!!).commit()
                            }
                            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                        }
                    }

                    val builder = AlertDialog.Builder(context)
                    builder.setMessage("You are about to delete this image, are you sure?").setPositiveButton("Yes", listener).setNegativeButton("No", listener).show()
                }
                try {
                    // The delete icon shows only when the user-login and admin-login checks both
                    // pass. If either check throws, the icon is hidden.
                    if (ApplicationHelper.checkIfUserLogin(context) && ApplicationHelper.checkIfAdminLogin(context)) {
                        holder.delete.visibility = View.VISIBLE
                    } else {
                        holder.delete.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    holder.delete.visibility = View.GONE
                }
            } else if (type == 0) {
                holder.delete.visibility = View.GONE
            }
        }catch (e:Exception){
            Log.d("TMS", "onBindViewHolder: error one: "+e.localizedMessage)
        }

    }

    // total number of rows
    override fun getItemCount() : Int {
        // A null list makes the !! throw, and the catch turns that into a count of 0, so the list
        // shows no rows.
        return try {
            mData?.size!!
        }catch (e:Exception){
            0
        }
    }

    /**
     * Swaps in the reaction map and redraws every row, since any visible post may now need a
     * different highlight. It is the only method here that notifies the adapter.
     */
    fun addLikeData(dataLike: Map<String,Any>?){
        try {
            this.dataLike = dataLike
            this.notifyDataSetChanged()
        }catch (e:Exception){
            Log.d("TMS", "addLikeData: error "+e.localizedMessage)
        }

    }


    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myTextView: TextView
        var read_more: TextView
        var read_less: TextView
        var imageView: ImageView
        var delete: ImageView
        var date: TextView
        var btnPlay: Button
        var commentView: ImageView
        var loveReact: ImageView
        var hahaReact: ImageView
        var madReact: ImageView
        var love_count_tv:TextView
         var mad_count_tv:TextView
         var hehe_count_tv:TextView
        var llLove:LinearLayout
        var llMad:LinearLayout
        var llHaha:LinearLayout
        var llComment:LinearLayout
        var commentCount:TextView

        // ============== Comment
        var llCommentView : LinearLayout
        var commentImage : ImageView
        var commentName : TextView
        var commentText : TextView
        // ============= Comment Emoji
        var llCommentEmoji : LinearLayout
        var commentEmojiName : TextView
        var commentEmojiImg : ImageView
        var llcommentTxt : LinearLayout

        /**
         * Every row view is looked up once when the holder is created, so binding only sets
         * values. The whole row is registered as its own click target.
         */
        init {
            myTextView = itemView.findViewById(R.id.tvAnimalName)
            read_more = itemView.findViewById(R.id.read_more)
            read_less = itemView.findViewById(R.id.read_less)
            imageView = itemView.findViewById(R.id.imageView19)
            delete = itemView.findViewById(R.id.delete)
            date = itemView.findViewById(R.id.date)
            btnPlay = itemView.findViewById(R.id.button_play)
            commentView = itemView.findViewById(R.id.comment)
            loveReact = itemView.findViewById(R.id.love_react)
            hahaReact  = itemView.findViewById(R.id.meme)
            madReact  = itemView.findViewById(R.id.hekk_you)
            love_count_tv = itemView.findViewById(R.id.love_count_tv)
            mad_count_tv = itemView.findViewById(R.id.mad_count_tv)
            hehe_count_tv = itemView.findViewById(R.id.hehe_count_tv)
            llLove = itemView.findViewById(R.id.llLoveReact)
            llMad = itemView.findViewById(R.id.llMadReact)
            llHaha = itemView.findViewById(R.id.llHahaReact)
            llComment = itemView.findViewById(R.id.llComment)
            commentCount = itemView.findViewById(R.id.commentCount)
            // ============== Comment
            llCommentView = itemView.findViewById(R.id.llCommentView)
            commentImage = itemView.findViewById(R.id.commentImageView)
            commentName = itemView.findViewById(R.id.commentName)
            commentText = itemView.findViewById(R.id.commentTxt)
            // ============== Emoji Comment
            llCommentEmoji = itemView.findViewById(R.id.llCommentEmoji)
            commentEmojiName = itemView.findViewById(R.id.commentEmojiName)
            commentEmojiImg = itemView.findViewById(R.id.imgCommentEmoji)
            llcommentTxt = itemView.findViewById(R.id.llCommentTxt)

            itemView.setOnClickListener(this)
        }

        /**
         * Row taps go to mClickListener with the adapter position at tap time and the adapter's
         * current type. With no listener set, the tap does nothing.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition, this@PetWallAdapter.type)
        }
    }

    /**
     * Builds a title-less, full-width dialog that closes on an outside touch. Its button opens a
     * chooser for an email draft with a fixed address and subject and an empty body, then
     * dismisses the dialog. The close icon only dismisses it.
     */
    private fun CallDialogEmail() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_comment)
        dialog.setCanceledOnTouchOutside(true)

        val btnNo = dialog.findViewById<Button>(R.id.yes_btn)
        var cancel = dialog.findViewById<ImageView>(R.id.close)

        btnNo.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto: support@mail.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hello from TuckerMoji")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            context.startActivity(Intent.createChooser(emailIntent, "Chooser Title"))
            dialog.dismiss()
        }
        cancel.setOnClickListener { dialog.dismiss() }
        // The transparent window background means nothing is drawn behind the layout's own views.
        // The window is then stretched to full width at content height.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()

    }
    /**
     * Prompts a viewer without a user login to create a profile. The dialog cannot be closed by
     * touching outside it. Yes dismisses it before navigating from the wall to the login screen,
     * and cancel only dismisses it.
     */
    fun CallDialogProfile() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_create_profile)
        dialog.setCanceledOnTouchOutside(false)

        val btnNo = dialog.findViewById<Button>(R.id.yes_btn)
        var cancel = dialog.findViewById<TextView>(R.id.cancel_btn)


        btnNo.setOnClickListener {
            dialog.dismiss()
            fragmentW!!.findNavController().navigate(R.id.action_wallFragment_to_loginFragment)
        }

        cancel.setOnClickListener {
            dialog.dismiss()
        }
        // Same window setup as the email dialog: keyboard hidden, transparent background, full
        // width and content height.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()

    }

    private fun DisableButton() {}
    private fun EnableButton() {}
    /**
     * Replaces the list without notifying the adapter. New rows appear only after a later notify,
     * such as the one addLikeData makes.
     */
    fun UpdateData(data: List<PetWallModel>) {
        mData = data
    }

    /**
     * Returns null when no list is set. An index outside the list throws.
     */
    fun getItem(id: Int): PetWallModel? {
        return mData?.get(id)
    }

    /**
     * Registers the receiver that every reaction tap reports to.
     */
    fun onItemLiked(petWallClicks: PetWallClicks?) {
        this.petWallClicks = petWallClicks
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    // parent activity will implement this method to respond to click events
    interface ItemClickListener {
        /**
         * type carries the value of the adapter's type field at the moment of the tap.
         */
        fun onItemClick(view: View?, position: Int, type: Int)
    }
}
