/*
 * Drives the wall screen inside MainActivity under Robolectric and checks what a guest, a
 * signed-in user and an admin see, and where taps lead. The tests write fixture data (posts in
 * pet_wall, reactions, an account, a subscription flag), open the wall through the drawer, then
 * read rows back from the RecyclerView by adapter position. They cover the first page and paging
 * on scroll, including a page read that fails. They also cover date texts, the gates that send a
 * guest to billing and a subscribed guest to the profile dialog, and the admin's extra controls.
 */
package com.eltevio.emoji.wallScreen

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class WallFragmentTest : WallTestBase() {

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun wallShowsNewestPostsAndPagesOnAtTheEnd() {
        // posts() splices each extra string after postImg inside that post's JSON object, hence
        // the leading comma; p7, dated 2024-01-07, is the newest of p1 to p7.
        posts(7, mapOf(
            "p7" to """, "isVideo": true, "love_count": 3, "hehe_count": 4, "emoji_count": 5, "comment_count": 2,
                "last_comment": {"isEmoji": false, "comment": "nice", "userName": "Tucker", "userProfile": "x"}""",
            "p6" to """, "last_comment": {"isEmoji": true, "index": 2, "comment": "", "userName": "Ann"}"""))
        // u1's stored reaction on p7; the assertions on the top row expect it to colour the love
        // button and not the haha one.
        firestore("reactions_wall", """{"u1": {"last_updated": "2024-01-07", "p7": "{\"new_reaction\": 2}"}}""")
        signIn("u1", "Ann") // logged in, not subscribed
        openWall().use { scenario ->
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
            // A signed-in user who is not an admin gets no upload button; the admin test checks
            // the opposite.
            assertEquals(View.GONE, scenario.activity().findViewById<View>(R.id.upload_photo).visibility)
            val adapter = scenario.list(R.id.rvAnimals).adapter as PetWallAdapter
            // The first page holds five posts, newest date first, so of the seven posts p2 and p1
            // are left for the next page.
            assertEquals(listOf("post 7", "post 6", "post 5", "post 4", "post 3"), adapter.mData!!.map { it.description })
            val top = scenario.row(R.id.rvAnimals, 0)
            assertEquals("post 7", top.text(R.id.tvAnimalName))
            assertTrue(top.text(R.id.date).endsWith("ago"))
            // The counts come from p7's fixture fields: love 3, hehe 4, emoji 5 (shown in
            // mad_count_tv) and comment 2.
            assertEquals(listOf("3", "4", "5", "2"), listOf(R.id.love_count_tv, R.id.hehe_count_tv, R.id.mad_count_tv, R.id.commentCount).map { top.text(it) })
            assertEquals("nice", top.text(R.id.commentTxt))
            assertEquals("Tucker", top.text(R.id.commentName))
            // Shown because p7 has isVideo true; p6 has no such field, and its row shows no play
            // button.
            assertTrue(top.shown(R.id.button_play))
            assertFalse(top.shown(R.id.delete))
            assertTrue(top.findViewById<View>(R.id.llLoveReact).background is ColorDrawable)
            assertFalse(top.findViewById<View>(R.id.llHahaReact).background is ColorDrawable)
            // that row's holder, recycled for a post the user has not reacted to, shows no reaction
            val holder = scenario.list(R.id.rvAnimals).findViewHolderForAdapterPosition(0) as PetWallAdapter.ViewHolder
            // Position 2 is post 5, which has no entry in reactions_wall, so rebinding the same
            // holder must reset the haha button's background left over from p7.
            adapter.bindViewHolder(holder, 2)
            assertTrue(top.findViewById<View>(R.id.llHahaReact).background is ColorDrawable)
            // Rebinds the holder to p7 so the rows read next start from the first page as laid
            // out.
            adapter.bindViewHolder(holder, 0)
            // p7 has a postImg in the fixture, yet the item's image stays null for this user, who
            // is neither subscribed nor an admin.
            assertNull(adapter.mData!![0].image)
            val second = scenario.row(R.id.rvAnimals, 1)
            // p6's last comment has isEmoji true, so the emoji comment row is shown, with the
            // commenter's name.
            assertTrue(second.shown(R.id.llCommentEmoji))
            assertEquals("Ann", second.text(R.id.commentEmojiName))
            assertFalse(second.shown(R.id.button_play))

            val rv = scenario.list(R.id.rvAnimals)
            // the next page fails (no network): the wall stays, and a later scroll pages on
            val posts = File(data, "firestore/pet_wall.json").readText()
            // Writes a body that is not JSON, so the next read of pet_wall fails.
            reconnect("offline")
            rv.smoothScrollBy(0, 100000)
            settle(1000)
            // getLatestDialog would be null had no dialog been shown, so a dialog must have opened
            // during the fetch and been closed despite the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(5, adapter.mData!!.size)
            reconnect(posts)
            // Moves back up first, so that the next long scroll reaches the end again as a fresh
            // movement.
            rv.smoothScrollBy(0, -100)
            settle(500)
            rv.smoothScrollBy(0, 100000)
            settle(2000)
            // The second page is appended after the first five rows, still newest first.
            assertEquals(listOf("post 2", "post 1"), adapter.mData!!.drop(5).map { it.description })
            assertEquals(listOf(null, null), adapter.mData!!.drop(5).map { it.image })

            scenario.click(scenario.activity().findViewById(R.id.contentBtn))
            assertEquals(R.id.mainFragment, scenario.nav().currentDestination?.id)
        }
    }

    /** The store forgets what it has read, as a new connection would, and finds [posts] in pet_wall. */
    private fun reconnect(posts: String) {
        // ReflectionHelpers throws if the store class has no field named collections, so this line
        // depends on that private name.
        ReflectionHelpers.getField<MutableMap<*, *>>(FirebaseFirestore.getInstance(), "collections").clear()
        File(data, "firestore/pet_wall.json").writeText(posts)
    }

    @Test
    fun postDatesReadOnTheTwentyFourHourClock() {
        // yesterday noon and evening, GMT: on a 12-hour clock one of the two reads wrong whatever the hour now
        val gmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT") }
        // 86_400_000 ms is one day; take(10) keeps yesterday's yyyy-MM-dd in GMT.
        val day = gmt.format(Date(System.currentTimeMillis() - 86_400_000)).take(10)
        firestore("pet_wall", """{"p1": {"date": "$day 12:00:00", "description": "noon"}, "p2": {"date": "$day 18:00:00", "description": "evening"}}""")
        // Expected texts for 18:00 and then 12:00, matching the rows' newest-first order: p2
        // (evening) is row 0 and p1 (noon) is row 1.
        val ago = { listOf(18, 12).map { ApplicationHelper.printDifference(Date(), gmt.parse("$day $it:00:00")!!) } }
        val before = ago()
        openWall().use { scenario ->
            val shown = (0..1).map { scenario.row(R.id.rvAnimals, it).text(R.id.date) }
            assertTrue("$shown", shown == before || shown == ago()) // an hour may turn meanwhile
        }
    }

    @Test
    fun gatesSendOthersToBillingOrTheProfileDialog() {
        // No signIn here, so the wall is seen by a guest without a subscription.
        posts(2, mapOf("p2" to """, "isVideo": true, "last_comment": {"comment": "hi", "userName": "Bob"}"""))
        openWall().use { scenario ->
            val nav = scenario.nav()
            val row = scenario.row(R.id.rvAnimals, 0)
            val adapter = scenario.list(R.id.rvAnimals).adapter as PetWallAdapter
            assertNull(adapter.mData!![0].image)
            val image = row.findViewById<ImageView>(R.id.imageView19)
            // Compares constantState because each getDrawable call gives a new drawable object;
            // the placeholder stands in for the withheld image.
            assertEquals(context.getDrawable(R.drawable.defaultimage)!!.constantState, image.drawable.constantState)
            // Each of these four tap targets must lead to billing; popping back to the wall before
            // the next tap makes every tap start from the same row.
            for (id in listOf(R.id.imageView19, R.id.llCommentView, R.id.llComment, R.id.button_play)) {
                scenario.click(row.findViewById(id))
                assertEquals(R.id.baseBilling, nav.currentDestination?.id)
                scenario.onActivity { nav.popBackStack() }
                settle(500)
            }
            // subscribed but not logged in: the create-profile dialog, whose yes leads to login
            subscribe()
            // The row is looked up again because the list may have rebound its views after the
            // earlier navigation.
            val again = scenario.row(R.id.rvAnimals, 0)
            scenario.click(again.findViewById(R.id.llCommentView))
            // A subscribed guest stays on the wall, and the dialog opens instead.
            assertEquals(R.id.wallFragment, nav.currentDestination?.id)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<Button>(R.id.yes_btn).performClick()
            settle(500)
            assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        }
    }

    @Test
    fun adminSeesUploadButtonsAndDelete() {
        posts(1)
        signIn("a1", "Tucker", admin = true)
        openWall().use { scenario ->
            assertEquals(View.VISIBLE, scenario.activity().findViewById<View>(R.id.upload_image).visibility)
            assertEquals(View.VISIBLE, scenario.activity().findViewById<View>(R.id.upload_video).visibility)
            val row = scenario.row(R.id.rvAnimals, 0)
            assertTrue(row.shown(R.id.delete))
            // an admin sees the image without a subscription
            assertNotNull((scenario.list(R.id.rvAnimals).adapter as PetWallAdapter).mData!![0].image)
            // signIn with admin set writes no subscription flag, so the image shown above comes
            // from the admin role alone.
            assertFalse(ApplicationHelper.checkIfSubscribed(context))
        }
    }
}
