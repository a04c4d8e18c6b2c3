package com.eltevio.emoji.wallScreen

import androidx.recyclerview.widget.RecyclerView
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class EmojiCommentUserTest : AppTest() {

    @Test
    fun emojiCommentCarriesTheNameAndPhotoThatLoginStored() = launchMain().use { scenario ->
        Constants.userModel = null
        Constants.isReply = false
        ApplicationHelper.writeUserName(context, "Pup")
        ApplicationHelper.writeUserNameImageUrl(context, "file:///pup.png")
        Constants.postWallConst = PetWallModel("2024-01-01 10:00:00", "post", null, "false", "0", "0", "0", null, 0)
        Constants.postIDWallConst = "post1"
        scenario.nav().navigate(R.id.action_mainFragment_to_wallFragment)
        settle(300)
        scenario.nav().navigate(R.id.action_wallFragment_to_commentsWallFragment)
        settle(500)
        val emojis = scenario.activity().findViewById<RecyclerView>(R.id.emojiRv)
        emojis.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.imgEmoji).performClick()
        settle(300)
        val comment = JsonParser.parseString(File(data, "firestore/comments.json").readText()).asJsonObject
            .entrySet().single().value.asJsonObject
        assertEquals("Pup", comment["userName"].asString)
        assertEquals("file:///pup.png", comment["userProfile"].asString)
    }
}
