/*
 * Covers sign-up: reaching the new-user screen from login, picking and cropping a photo, and
 * validating each field. It also checks the upload and account creation, the users document
 * written for the new uid, and the mailed sign-in link that verifies the account. Results are read
 * from disk with Gson: accounts.json, firestore/users.json, the storage folder and the outbox file
 * under the test data directory. The photo is chosen by answering the activity results the
 * fragment starts, first the content picker and then the cropper.
 */
package com.eltevio.emoji.loginScreen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.abs

class NewUserFragmentTest : AppTest() {

    /**
     * Opens main, goes to login and taps new user; the caller's use closes the returned scenario.
     */
    private fun signUp() = launchMain().also { scenario ->
        scenario.nav().navigate(R.id.action_mainFragment_to_loginFragment)
        settle(300)
        click(scenario.activity(), R.id.new_user)
    }

    private fun fill(activity: Activity, email: String, password: String, confirm: String, name: String) {
        type(activity, R.id.user, email)
        type(activity, R.id.newPassword, password)
        type(activity, R.id.confirmPassword, confirm)
        type(activity, R.id.userName, name)
    }

    /**
     * Parses accounts.json as an array of account objects and throws if no account was ever
     * written.
     */
    private fun storedAccounts() = JsonParser.parseString(File(data, "auth/accounts.json").readText()).asJsonArray.map { it.asJsonObject }

    /**
     * Returns null when no users file exists, so a test can assert that nothing was stored.
     */
    private fun users() = File(data, "firestore/users.json").takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()).asJsonObject }

    /** The picker answers with a 300x200 picture, and the cropper stand-in runs on what the fragment asks of it. */
    private fun pickAndCropPhoto(activity: MainActivity) {
        // Tapping the photo starts the content picker for a result.
        click(activity, R.id.circleImageView)
        val picked = File(context.cacheDir, "dog.png").apply {
            // The picture is 300x200, so it is not square; the later width-equals-height check
            // then shows the crop produced a square.
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val shadow = shadowOf(activity)
        val pick = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answering the picker with the file URI makes the fragment start the crop activity for a
        // result.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle(200)
        val crop = shadow.nextStartedActivityForResult
        // The crop intent runs through a real CropImageActivity built by Robolectric, and the
        // result it sets is handed back to the fragment.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).create().get()
        val result = shadowOf(cropper)
        shadow.receiveResult(crop.intent, result.resultCode, result.resultIntent)
        // Glide decodes on its own threads: wait until the photo lands.
        val image = activity.findViewById<ImageView>(R.id.circleImageView)
        // Polls up to 100 times with 100 ms settles, so it waits about 10 seconds at most.
        repeat(100) { if (image.drawable !is BitmapDrawable) settle(100) }
    }

    @Test
    fun photoIsCroppedUploadedAndTheAccountCreated() = signUp().use { scenario ->
        accounts(listOf("uid1", "taken@dog.example", "secret", true))
        val activity = scenario.activity()
        pickAndCropPhoto(activity)
        val photo = (activity.findViewById<ImageView>(R.id.circleImageView).drawable as BitmapDrawable).bitmap
        assertEquals(photo.width, photo.height)

        // The email is the one the seeded uid1 account already owns, so a successful upload leads
        // to the duplicate-email branch.
        fill(activity, "taken@dog.example", "pass12", "pass12", "Rex")
        // The upload fails (the bucket can't be written): no account, still on sign-up
        val bucket = File(data, "storage/default").apply { parentFile!!.mkdirs(); writeText("") }
        // With the upload failing, no account is added: the file still holds only the seeded one.
        click(activity, R.id.create, 1000)
        assertEquals(R.id.newUserFragment, scenario.nav().currentDestination?.id)
        assertEquals(1, storedAccounts().size)
        // Removing the file lets the next upload succeed, so the following tap reaches the
        // duplicate-email check.
        bucket.delete()

        click(activity, R.id.create, 1000)
        assertEquals("User with this email already exists.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.newUserFragment, scenario.nav().currentDestination?.id)

        // Only the email changes; the other fields keep what was typed.
        type(activity, R.id.user, "rex@dog.example")
        click(activity, R.id.create, 1000)
        assertEquals(R.id.myProfileFragment, scenario.nav().currentDestination?.id)
        // Index 1 is the new account, appended after the seeded one; its uid is generated, so it
        // is read from the file.
        val account = storedAccounts()[1]
        val uid = account["uid"].asString
        assertEquals("pass12", account["password"].asString)
        val doc = users()!![uid].asJsonObject
        // The document holds exactly these seven keys and nothing else.
        assertEquals(setOf("admin", "email", "image_url", "name", "created_at", "device", "user_id"), doc.keySet())
        assertFalse(doc["admin"].asBoolean)
        assertEquals("rex@dog.example", doc["email"].asString)
        assertEquals("Rex", doc["name"].asString)
        assertEquals("android", doc["device"].asString)
        assertEquals(uid, doc["user_id"].asString)
        assertTrue(doc["created_at"].asString.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        // The time of day on a 24-hour clock in GMT, so an afternoon sign-up is not read as morning
        val created = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(doc["created_at"].asString)!!
        // Must lie within 600000 ms (ten minutes) of now, so a stamp written in local time or on a
        // 12-hour clock would usually fail.
        assertTrue(abs(System.currentTimeMillis() - created.time) < 600_000)
        // image_url is a file URI, and its path must point at the uploaded file.
        assertTrue(File(Uri.parse(doc["image_url"].asString).path!!).isFile)
        // A sign-in line is kind, address and link, separated by tabs.
        assertTrue(outbox().startsWith("sign-in-link\trex@dog.example\thttps://app.example"))
        // My profile shows what sign-up stored.
        assertEquals("Rex", activity.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("rex@dog.example", activity.findViewById<TextView>(R.id.user_email).text.toString())
    }

    @Test
    fun theMailedSignInLinkVerifiesTheNewAccountAndAnUnknownLinkSignsInAnonymously() {
        // Starts MainActivity with an ACTION_VIEW intent carrying the link, as a tapped mail link
        // would arrive, and closes it after 300 ms.
        fun open(link: String) = launchMain(Intent(Intent.ACTION_VIEW, Uri.parse(link), context, MainActivity::class.java)).use { settle(300) }
        // An unknown code signs in anonymously: exactly one account is stored, it has no email,
        // and no login flag is written.
        open("https://app.example?mode=signIn&oobCode=unknown")
        assertFalse(storedAccounts().single().has("email"))
        assertFalse(ApplicationHelper.checkIfUserLogin(context))

        signUp().use { scenario ->
            fill(scenario.activity(), "rex@dog.example", "pass12", "pass12", "Rex")
            click(scenario.activity(), R.id.create, 1000)
        }
        assertFalse(storedAccounts()[1]["verified"].asBoolean)
        // The link is the third tab-separated field of the first outbox line.
        val link = outbox().lines().first().split("\t")[2]
        open(link)
        // Opening the link sets verified on the new account and writes the login flag.
        assertTrue(storedAccounts()[1]["verified"].asBoolean)
        assertTrue(ApplicationHelper.checkIfUserLogin(context))
        // Opened again with no one signed in, there is no email to complete it with: it is left unused
        FirebaseAuth.getInstance().signOut()
        open(link)
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun withoutPhotoTheProfileHasNoImage() = signUp().use { scenario ->
        val activity = scenario.activity()
        fill(activity, "pup@dog.example", "pass12", "pass12", "Pup")
        click(activity, R.id.create, 1000)
        assertEquals(R.id.myProfileFragment, scenario.nav().currentDestination?.id)
        val doc = users()!!.entrySet().single().value.asJsonObject
        // Without a photo the key is present but holds JSON null, rather than being left out.
        assertTrue(doc.has("image_url") && doc["image_url"].isJsonNull)
        assertEquals("Pup", doc["name"].asString)
        assertTrue(outbox().startsWith("sign-in-link\tpup@dog.example\t"))
    }

    @Test
    fun invalidFieldsCreateNothing() = signUp().use { scenario ->
        val activity = scenario.activity()
        // Each attempt refills all four fields and taps create with the default 300 ms settle.
        fun create(email: String, password: String, confirm: String, name: String) {
            fill(activity, email, password, confirm, name)
            click(activity, R.id.create)
        }
        // A blank email fails, and the message goes into the field's hint rather than its error.
        create(" ", "pass12", "pass12", "Rex")
        assertEquals("Wait frenn! You need a mail to safe your account!", activity.findViewById<EditText>(R.id.user).hint)
        create("rex@dog.example", "", "", "Rex")
        assertEquals("Please enter a password", activity.findViewById<EditText>(R.id.newPassword).hint)
        create("rex@dog.example", "pass12", "pass13", "Rex")
        // On a mismatch the confirm field is cleared and its hint carries the message.
        assertEquals("", activity.findViewById<EditText>(R.id.confirmPassword).text.toString())
        assertEquals("Hekkin passwords dont match. Must protect", activity.findViewById<EditText>(R.id.confirmPassword).hint)
        for (name in listOf("MyDoggyMojis", "Real Tucker")) {
            // validateName is hidden before each try, so seeing it visible again proves this name
            // set it.
            activity.findViewById<View>(R.id.validateName).visibility = View.GONE
            create("rex@dog.example", "pass12", "pass12", name)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.validateName).visibility)
        }
        // An empty name is reported by a toast only.
        create("rex@dog.example", "pass12", "pass12", "")
        assertEquals("Please enter a Name", ShadowToast.getTextOfLatestToast())
        // None of the invalid attempts wrote an account or a user document.
        assertFalse(File(data, "auth/accounts.json").exists())
        assertEquals(null, users())

        // Help starts a chooser that wraps a SENDTO mail intent to the support address.
        click(activity, R.id.gethelp)
        val chooser = shadowOf(activity).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto: support@mail.example", mail.dataString)
        // goback returns to the login screen.
        click(activity, R.id.goback)
        assertEquals(R.id.loginFragment, scenario.nav().currentDestination?.id)
    }
}
