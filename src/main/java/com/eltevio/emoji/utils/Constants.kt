/*
 * Holds app-wide constants and mutable shared state in one process-wide singleton: preference
 * keys, purchase identifiers, view-type codes, ad counters, and the current wall post, user and
 * comment. Any code can read or write the var fields, so their values depend on the order in which
 * screens set them. createEmojiArray fills emojiArray on a background thread. getArray returns
 * that same list, so callers may see it only partly filled until the thread finishes.
 */
package com.eltevio.emoji.utils

import android.content.Context
import android.graphics.drawable.Drawable

import com.eltevio.emoji.wallScreen.CommentData
import com.eltevio.emoji.wallScreen.PetWallModel
import com.eltevio.emoji.wallScreen.UserModel

import java.util.ArrayList

object Constants {
    const val FRESHDESK = "http://support.example"
    var ACTIVITY_CONTEXT: Context? = null
    const val MAX_GBOARD_ITEMS = 100

    var PACKAGE_NAME: String = ""
    const val EMAIL = "support@support.example"
    const val SUBJECT = "TuckerMoji Suggestion"
    const val BODY = "your message..."
    const val BODYBUG = "Hello ! I am having a bug at my TuckerMoji app"
    const val CHOOSERPARAM = "Choose App"
    const val SUBJECTBUG = "TuckerMoji Android Bug"
    const val WEBSITE = "http://www.app.example"
    val FIRST_RUN = "firstrun"
    val EMOJIS_VERSION_2_FIRST_RUN = "emojis_firstrun_version_2"
    val GIF_FIRST_RUN = "giffirstrun"
    var emojiArray: ArrayList<Drawable> = ArrayList()
    val BASE_URL = "https://jsonplaceholder.typicode.com/"
    var IAP_FORTY_PACK: String = "forty"
    var IAP_FORTY_SIX_PACK: String = "forty_six"
    var IAP_All_EMOJY_PACK: String = "all_emojy"
    var IAP_GIF_PACK: String = "gif_pack"
    var SUB_ONE_MONTH: String = "one_month"
    var SUB_SIX_MONTH: String = "six_month"
    var SUB_ONE_YEAR: String = "year"
    const val UPDATEEMOJI = "update_emoji"
    var IS_VIDEO_ADMIN: Boolean = false
    var USER_LOGIN : String = "user"
    var ADMIN_LOGIN : String = "admin_login"

    var EMOJI_CLICK_AD_COUNTER: Int = 0
    var PET_WALL_AD_COUNTER: Int = 0

    /**
     * Distinct integer codes, 0 to 2, that tell emoji, ad and GIF items apart.
     */
    const val ITEM_EMOJY_VIEWTYPE = 0
    const val ITEM_AD_ITEM_VIEWTYPE = 1
    const val ITEM_GIF_VIEWTYPE = 2

    var VERIFIED_USER: String = "unverified"

    var USER_PROFILE_IMG: String = "user_profile_img"


    var URI_DATA_ADMIN: String = ""
    var videoFragment_VIDEO: String = ""

    var MESSAGESHOWN: Boolean = false

    //    post position wall
    var postPosition: Int = 0
    var postPositionWallConst: Int = 0
    var postWallConst: PetWallModel? = null

    var POST_SWITCH: String = "post_switch"
    var REPLY_SWITCH: String = "reply_switch"

    var userModel: UserModel? = null
    var lastComment: CommentData? = null
    var commentCount: Int = 0
    var isReply: Boolean = false

    var USER: String = "user_name"
    var FCM_USER_TOKEN: String = ""
    var postIDWallConst: String = ""

    const val FCM_SERVER_KEY = "key=YOUR_FCM_SERVER_KEY"
    const val FCM_API = "https://fcm.googleapis.com/fcm/send"
    const val FCM_CONTENT_TYPE = "application/json"

    var USER_EMAIL: String = "user_email"
    val USER_NAME = "user_name"
    val USER_NAME_IMG_URL = "user_name_img_url"

    fun createEmojiArray(context: Context) {
        // Skips loading when the list already holds entries, so once any drawable has been added,
        // later calls do nothing.
        if (emojiArray.size == 0) {
            val loaderThread = Thread(Runnable {
                // Resolves drawables named tuckeremoji1 through tuckeremoji125 by name in this
                // package and adds them in numeric order, so index 0 holds tuckeremoji1 and index
                // 124 holds tuckeremoji125.
                for (i in 1..125) {
                    val drawableName = "tuckeremoji" + i

                    val resID = context.resources.getIdentifier(
                        drawableName,
                        "drawable",
                        context.packageName
                    )
                    emojiArray.add(context.resources.getDrawable(resID))
                }
            })
            loaderThread.start()
        }

    }

    /**
     * Returns the shared list itself, not a copy, so a caller's changes show up in emojiArray.
     */
    fun getArray(): ArrayList<Drawable> {
        return emojiArray
    }

}
