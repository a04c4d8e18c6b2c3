package com.eltevio.emoji.wallScreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import org.junit.Before
import java.io.File

/** Wall data and gates for the wall tests: posts in pet_wall, a signed-in account, the app's own preference flags. */
abstract class WallTestBase : AppTest() {

    @Before
    fun clearHandOffs() {
        Constants.userModel = null
        Constants.isReply = false
        Constants.commentCount = 0
    }

    /** pet_wall with posts p1..p[count], p[count] newest; [extra] adds fields per post id. */
    fun posts(count: Int, extra: Map<String, String> = emptyMap()) = firestore("pet_wall", (1..count).joinToString(",", "{", "}") {
        """"p$it": {"date": "2024-01-${"%02d".format(it)} 10:00:00", "description": "post $it", "postImg": "file://${data.path}/p$it.png" ${extra["p$it"] ?: ""}}"""
    })

    fun signIn(uid: String, name: String, admin: Boolean = false) {
        File(data, "auth").mkdirs()
        File(data, "auth/accounts.json").writeText("""[{"uid": "$uid", "email": "$uid@mail.example", "password": "secret", "verified": true}]""")
        File(data, "auth/current").writeText(uid)
        firestore("users", """{"$uid": {"user_id": "$uid", "name": "$name", "email": "$uid@mail.example", "admin": $admin, "image_url": "file://${data.path}/$uid.png"}}""")
        ApplicationHelper.writeLogin(context)
        if (admin) ApplicationHelper.writeAdminLogin(context)
    }

    fun subscribe() = ApplicationHelper.writeDataSharedPreference(context, Constants.SUB_ONE_MONTH, Constants.SUB_ONE_MONTH)

    /** Main, then the wall from the drawer, as a user reaches it. */
    fun openWall(): ActivityScenario<MainActivity> = launchMain().also { scenario ->
        settle(500) // the emoji set loads in the background
        scenario.activity().findViewById<NavigationView>(R.id.navigationDrawer).menu.performIdentifierAction(R.id.tuckerswall, 0)
        settle(1000)
    }

    fun ActivityScenario<MainActivity>.list(id: Int) = activity().findViewById<RecyclerView>(id)

    fun ActivityScenario<MainActivity>.row(list: Int, position: Int): View {
        val rv = list(list)
        rv.scrollToPosition(position)
        settle(200)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun ActivityScenario<MainActivity>.click(view: View) {
        view.performClick()
        settle(500)
    }

    /** The stand-in's stored documents of a collection. */
    fun stored(collection: String) = JsonParser.parseString(File(data, "firestore/$collection.json").readText()).asJsonObject
}
