package com.eltevio.emoji

import android.app.Activity
import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Not a test: starts the launcher activity (as the home screen would), follows the activities it starts,
 * and reads commands, one a line, from the file named by -Demoji.commands or else from standard input.
 * Run by tools/run-app.sh (excluded from mvn test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppDriver {
    private val scenarios = ArrayList<ActivityScenario<Activity>>()
    private var toast: CharSequence? = null

    @After
    fun tearDown() = stopKoin()

    companion object {
        /** Runs the jobs the app has scheduled as the system would: binds each job's service and starts it with its work. */
        fun runJobs(context: Context) {
            val scheduler = context.getSystemService(JobScheduler::class.java)
            for (job in scheduler.allPendingJobs) {
                scheduler.cancel(job.id)
                val work = ArrayDeque(listOf(JobWorkItem(Intent())))
                val binder = Binder()
                val callback = Proxy.newProxyInstance(IJobCallback::class.java.classLoader, arrayOf(IJobCallback::class.java)) { _, method, _ ->
                    when (method.name) {
                        "dequeueWork" -> work.removeFirstOrNull()
                        "completeWork" -> true
                        "asBinder" -> binder
                        else -> null
                    }
                } as IJobCallback
                binder.attachInterface(callback, IJobCallback::class.java.name)
                val params = JobParameters(binder, null, job.id, job.extras, job.transientExtras, job.clipData, 0, false, false, false, null, null, null)
                @Suppress("UNCHECKED_CAST")
                val service = Robolectric.buildService(Class.forName(job.service.className) as Class<Service>).create().get()
                IJobService.Stub.asInterface(service.onBind(Intent())).startJob(params)
            }
        }
    }

    @Test
    fun drive() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the merged manifest")
        val input = System.getProperty("emoji.commands")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
        open(launch)
        settle()
        println("READY ${where()}; commands: where | tree | click <id or text> | menu <id> | type <id> <text> | back | wait <ms> | shot <file.png> | quit")
        for (raw in input.lineSequence()) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            if (line == "quit" || scenarios.isEmpty()) break
            try {
                run(line)
            } catch (e: Throwable) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle()
            System.out.flush()
        }
        scenarios.forEach { it.close() }
    }

    private fun open(intent: Intent) {
        scenarios += ActivityScenario.launch(intent)
    }

    private fun activity(): Activity {
        var found: Activity? = null
        scenarios.last().onActivity { found = it }
        return found!!
    }

    /** Lets the main looper and the app's background work run, following started activities and finishes. */
    private fun settle(rounds: Int = 15) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            if (scenarios.isEmpty()) return
            runJobs(ApplicationProvider.getApplicationContext())
            val current = activity()
            val started = shadowOf(current).nextStartedActivity
            if (started != null) {
                val own = started.component?.packageName == current.packageName ||
                    (started.component == null && started.`package` == current.packageName)
                println(if (own) "started ${started.component?.shortClassName}" else "sent intent ${started.action} ${started.data ?: ""} ${started.extras?.keySet()?.joinToString() ?: ""}".trim())
                if (own) open(started)
            }
            if (current.isFinishing) {
                println("finished ${current.javaClass.simpleName}")
                scenarios.removeAt(scenarios.size - 1).close()
            }
            val text = ShadowToast.getTextOfLatestToast()
            if (text != null && text !== toast) {
                toast = text
                println("toast \"$text\"")
            }
        }
    }

    private fun run(line: String) {
        val words = line.split(Regex("\\s+"), limit = 3)
        val activity = activity()
        when (words[0]) {
            "where" -> println(where())
            "tree" -> dump(roots(activity).first(), 0)
            "click" -> {
                val v = find(activity, words.drop(1).joinToString(" ")) ?: error("no visible view '${words.getOrNull(1)}'")
                v.performClick(); settle(); println("clicked ${describe(v)}; now ${where()}")
            }
            "menu" -> {
                val nav = all(activity.window.decorView).filterIsInstance<NavigationView>().first()
                val id = activity.resources.getIdentifier(words[1], "id", activity.packageName)
                nav.menu.performIdentifierAction(id, 0); settle(); println("now ${where()}")
            }
            "type" -> {
                val v = find(activity, words[1]) as? EditText ?: error("no EditText '${words[1]}'")
                v.setText(words.getOrElse(2) { "" }); println("typed into ${describe(v)}")
            }
            "back" -> {
                (activity as? AppCompatActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                settle(); println("now ${where()}")
            }
            "wait" -> { settle((words.getOrElse(1) { "1000" }.toLong() / 100).toInt().coerceAtLeast(1)); println("now ${where()}") }
            "shot" -> {
                val file = File(words.getOrElse(1) { "target/screenshots/driver.png" })
                val view = roots(activity).first()
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.absoluteFile.parentFile?.mkdirs()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("wrote ${file.absolutePath}")
            }
            else -> println("? unknown command")
        }
    }

    /** the showing dialog's window first (if any), then the activity's. */
    private fun roots(activity: Activity): List<View> {
        val dialogRoot = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return listOfNotNull(dialogRoot, activity.window.decorView)
    }

    private fun where(): String {
        if (scenarios.isEmpty()) return "no activity (the app has finished)"
        val activity = activity()
        val host = (activity as? AppCompatActivity)?.supportFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()
        val dest = host?.navController?.currentDestination
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        return activity.javaClass.simpleName + (dest?.let { " / ${name(activity, it.id)}" } ?: "") +
            (dialog?.let { " [dialog showing]" } ?: "")
    }

    private fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }

    private fun find(activity: Activity, key: String): View? = roots(activity).asSequence().flatMap { all(it) }
        .filter { it.isShown }
        .firstOrNull { name(activity, it.id) == key || (it is TextView && it.text.toString().equals(key, ignoreCase = true)) }
        ?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v }

    private fun name(activity: Activity, id: Int): String =
        if (id == View.NO_ID) "" else runCatching { activity.resources.getResourceEntryName(id) }.getOrDefault("")

    private fun describe(v: View): String {
        val id = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")
        return v.javaClass.simpleName + (if (id.isNotEmpty()) "#$id" else "") + ((v as? TextView)?.text?.let { " \"$it\"" } ?: "")
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { "#$it" } ?: "") + text + if (v.isClickable) " (clickable)" else "")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
