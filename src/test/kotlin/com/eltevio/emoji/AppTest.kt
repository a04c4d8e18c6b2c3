package com.eltevio.emoji

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Base of the Robolectric tests: a fresh stand-in data folder (a copy of stubs/data) per test, and the app's own start. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var data: File
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun freshData() {
        data = Files.createTempDirectory("stub-data").toFile()
        File("stubs/data").copyRecursively(data)
        System.setProperty("emoji.stub.data", data.path)
        // FileProvider keeps each authority's roots for the whole run, while storage lies elsewhere in each test
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @After
    fun tearDown() {
        stopKoin()
        data.deleteRecursively()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper and lets background work land, [ms] milliseconds of app time. */
    fun settle(ms: Long = 1000) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(15)
    }

    /** Settles until [done] holds, by the clock (background work takes real time), and fails after 20 s. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            settle(50)
        }
    }

    /** Writes a document into the Firestore stand-in's data before the app reads it. */
    fun firestore(collection: String, json: String) = File(data, "firestore/$collection.json").apply { parentFile.mkdirs() }.writeText(json)

    /** MainActivity as the splash opens it, past the first-run welcome and the storage prompt unless asked. */
    fun launchMain(intent: Intent = Intent(context, MainActivity::class.java), firstRun: Boolean = false, storageGranted: Boolean = true): ActivityScenario<MainActivity> {
        if (!firstRun) ApplicationHelper.writeDataSharedPreference(context, Constants.FIRST_RUN, true)
        if (storageGranted) shadowOf(context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        return ActivityScenario.launch<MainActivity>(intent).also { settle(300) }
    }

    fun ActivityScenario<MainActivity>.nav(): NavController {
        var controller: NavController? = null
        onActivity { controller = it.findNavController(R.id.auth_nav_host_fragment) }
        return controller!!
    }

    fun ActivityScenario<MainActivity>.activity(): MainActivity {
        var activity: MainActivity? = null
        onActivity { activity = it }
        return activity!!
    }
}
