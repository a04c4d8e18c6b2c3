/*
 * Drives the app by hand under Robolectric, inside a single test method. drive launches the
 * launcher activity and then reads command lines: run acts on the top activity. After each
 * command, settle advances the main looper, runs scheduled jobs and follows whatever the top
 * activity started. The scenarios stack, the awaiting list and the last toast are shared among
 * these steps. settle pushes each newly started activity of the app and records permission and
 * picker requests. finish pops an activity and delivers its result to its caller, and allow, deny
 * and pick answer the latest matching request. Everything that happens is printed as one plain
 * line.
 */
package com.eltevio.emoji

import android.app.Activity
import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Binder
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy
import java.net.URLConnection
import java.time.Duration

/**
 * Not a test: starts the launcher activity (as the home screen would), follows the activities it starts,
 * and reads commands, one a line, from the file named by -Demoji.commands or else from standard input.
 * It plays the device's part only: shared storage, answers to permission requests and to the system's picker,
 * results of the app's own activities, links from other apps. Run by tools/run-app.sh (excluded from mvn test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppDriver {
    /** An activity on screen, and who waits for its result. */
    private class Opened(val scenario: ActivityScenario<Activity>, val intent: Intent, val caller: Activity?)

    /**
     * Used as a stack: the last entry is the activity on top, and settle and run only look at that
     * one.
     */
    private val scenarios = ArrayList<Opened>()
    /** Requests for a result that the system answers: permission dialogs (allow, deny) and pickers (pick). */
    private val awaiting = ArrayList<Pair<Activity, Intent>>()
    /**
     * The toast text printed last. It is compared by identity, so one toast is reported once,
     * while a new toast with the same text still prints.
     */
    private var toast: CharSequence? = null

    @After
    fun tearDown() = stopKoin()

    companion object {
        /** Runs the jobs the app has scheduled as the system would: binds each job's service and starts it with its work. */
        fun runJobs(context: Context) {
            val scheduler = context.getSystemService(JobScheduler::class.java)
            for (job in scheduler.allPendingJobs) {
                // Cancelled first so the next settle round, which calls runJobs again, does not
                // run the same job twice; a job its service schedules again will run again.
                scheduler.cancel(job.id)
                // One empty work item: the first dequeueWork receives it, and every later call
                // gets null, which empties the queue.
                val work = ArrayDeque(listOf(JobWorkItem(Intent())))
                val binder = Binder()
                // A dynamic proxy stands in for the system's callback; completeWork answers true
                // and any method not named here returns null.
                val callback = Proxy.newProxyInstance(IJobCallback::class.java.classLoader, arrayOf(IJobCallback::class.java)) { _, method, _ ->
                    when (method.name) {
                        "dequeueWork" -> work.removeFirstOrNull()
                        "completeWork" -> true
                        "asBinder" -> binder
                        else -> null
                    }
                } as IJobCallback
                // attachInterface makes the binder's local interface lookup return the proxy, so
                // the service's stub calls it directly without IPC.
                binder.attachInterface(callback, IJobCallback::class.java.name)
                // Built from the pending job's id, extras, transient extras and clip data, with
                // the proxy-backed binder as the callback.
                val params = JobParameters(binder, null, job.id, job.extras, job.transientExtras, job.clipData, 0, false, false, false, null, null, null)
                @Suppress("UNCHECKED_CAST")
                val service = Robolectric.buildService(Class.forName(job.service.className) as Class<Service>).create().get()
                // startJob goes through the stub interface the service returns from onBind, the
                // way the system would call it.
                IJobService.Stub.asInterface(service.onBind(Intent())).startJob(params)
            }
        }
    }

    /** The gallery: MediaStore rows (content://media/external/{images,video}/media/N) for the files picked; their streams are the files. */
    class Gallery : ContentProvider() {
        private val files = ArrayList<File>()

        fun add(file: File): Uri {
            files += file
            val kind = if (type(file).startsWith("video/")) "video" else "images"
            return Uri.parse("content://media/external/$kind/media/${files.size}")
        }

        /**
         * A uri whose last segment is not a number, or is out of range, maps to null.
         */
        private fun file(uri: Uri) = uri.lastPathSegment?.toIntOrNull()?.let { files.getOrNull(it - 1) }
        /**
         * Unknown extensions fall back to application/octet-stream.
         */
        private fun type(file: File) = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"

        override fun onCreate() = true
        override fun getType(uri: Uri) = file(uri)?.let { type(it) }
        /**
         * Only these columns are offered, and an unknown uri gives an empty cursor rather than
         * null.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf("_id", "_data", "_display_name", "_size", "mime_type")).apply {
                file(uri)?.let { addRow(arrayOf(uri.lastPathSegment!!.toLong(), it.path, it.name, it.length(), type(it))) }
            }
        /**
         * Writes are ignored: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private lateinit var gallery: Gallery

    @Test
    fun drive() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A device's shared storage: emulated, with Pictures and the rest under its root (FileProvider's roots).
        ShadowEnvironment.setIsExternalStorageEmulated(true)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // Registered under the MediaStore authority, so the app's queries for media uris reach
        // this Gallery.
        gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the merged manifest")
        // The system property wins; standard input is used only without it.
        val input = System.getProperty("emoji.commands")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
        open(launch)
        settle()
        // Printed after the first settle, so it names the screen the launcher actually reached.
        println("READY ${where()}; commands: where | tree | click <id or text> | menu <id> | type <id> <text> | back | " +
            "allow | deny | pick <file> | link <uri> | wait <ms> | shot <file.png> | quit")
        for (raw in input.lineSequence()) {
            val line = raw.trim()
            // Blank lines and lines starting with # are skipped without echo.
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            // The loop also stops once every activity has finished, checked before each command
            // runs.
            if (line == "quit" || scenarios.isEmpty()) break
            try {
                run(line)
            } catch (e: Throwable) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle()
            System.out.flush()
        }
        // Closes whatever scenarios are still open when input ends.
        scenarios.forEach { it.scenario.close() }
    }

    /** Starts an activity; one started for a result hands its result to [caller] when it finishes. */
    private fun open(intent: Intent, caller: Activity? = null) {
        // launchActivityForResult keeps the activity's result in the scenario, where finish later
        // reads it for the caller.
        val scenario = if (caller == null) ActivityScenario.launch<Activity>(intent) else ActivityScenario.launchActivityForResult(intent)
        scenarios += Opened(scenario, intent, caller)
    }

    /** The top activity, or null when it has already been destroyed (finished inside onCreate). */
    private fun top(): Activity? {
        // Only the last scenario is checked; the ones before it are beneath it on the stack.
        val scenario = scenarios.last().scenario
        if (scenario.state == Lifecycle.State.DESTROYED) return null
        var found: Activity? = null
        // onActivity runs the block on the main thread and returns after it, so found is already
        // set on the next line.
        scenario.onActivity { found = it }
        return found
    }

    private fun activity(): Activity = top() ?: error("the activity has finished")

    private fun finish(opened: Opened) {
        println("finished ${opened.intent.component?.shortClassName}")
        // Popped from the stack first; the result then reaches the caller through its shadow, the
        // way onActivityResult would receive it.
        scenarios.remove(opened)
        opened.caller?.let { caller ->
            val result = opened.scenario.result
            shadowOf(caller).receiveResult(opened.intent, result.resultCode, result.resultData)
            // Any code other than OK or canceled prints as its number.
            val code = mapOf(Activity.RESULT_OK to "OK", Activity.RESULT_CANCELED to "canceled")[result.resultCode] ?: "${result.resultCode}"
            println("result $code to ${caller.javaClass.simpleName}")
        }
        opened.scenario.close()
    }

    /** Lets the main looper and the app's background work run, following started activities and finishes. */
    private fun settle(rounds: Int = 15) {
        // Each round idles 100 ms of looper time and sleeps 20 ms of real time for background
        // threads, so the default 15 rounds give 1.5 s of looper time.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Returns early once the app has finished.
            if (scenarios.isEmpty()) return
            runJobs(ApplicationProvider.getApplicationContext())
            val opened = scenarios.last()
            val current = top()
            if (current != null) {
                // Drained before nextStartedActivity: forResult holds the intents started with a
                // request code of 0 or more. Matching by identity then tells whether the started
                // activity owes its starter a result.
                val forResult = generateSequence { shadowOf(current).nextStartedActivityForResult }.filter { it.requestCode >= 0 }.map { it.intent }.toList()
                // Only one started intent is handled per round; any others wait for later rounds.
                val started = shadowOf(current).nextStartedActivity
                if (started != null) {
                    // An intent belongs to the app when its component is in the app's package, or
                    // when it has no component but names the app's package explicitly.
                    val own = started.component?.packageName == current.packageName ||
                        (started.component == null && started.`package` == current.packageName)
                    val awaited = forResult.any { it === started }
                    when {
                        // The caller is passed only when a result was requested, so finish hands
                        // the result back to it.
                        own -> { println("started ${started.component?.shortClassName}"); open(started, current.takeIf { awaited }) }
                        started.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> {
                            awaiting += current to started
                            println("asks for ${started.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString()} (allow | deny)")
                        }
                        else -> {
                            // Intents for other apps are only logged; when a result was requested
                            // they join awaiting, so pick can answer them.
                            if (awaited) awaiting += current to started
                            println("sent intent ${describe(started)}" + if (awaited) " (answer: pick <file>)" else "")
                        }
                    }
                }
            }
            // opened was taken before any new activity was pushed, so finish removes the right
            // entry even when the top activity finished in the same round it started another.
            if (current == null || current.isFinishing) finish(opened)
            val text = ShadowToast.getTextOfLatestToast()
            if (text != null && text !== toast) {
                toast = text
                println("toast \"$text\"")
            }
        }
    }

    private fun run(line: String) {
        // The limit of 3 keeps the text of a type command whole: "type title hello world" splits
        // into type, title and "hello world".
        val words = line.split(Regex("\\s+"), limit = 3)
        // Every command, where included, fails up front if the top activity is gone.
        val activity = activity()
        when (words[0]) {
            "where" -> println(where())
            "tree" -> dump(roots(activity).first(), 0)
            "click" -> {
                // The words after click are joined back, so a label with spaces such as "Sign in"
                // can be clicked.
                val v = find(activity, words.drop(1).joinToString(" ")) ?: error("no visible view '${words.getOrNull(1)}'")
                v.performClick(); settle(); println("clicked ${describe(v)}; now ${where()}")
            }
            "menu" -> {
                // Uses the first NavigationView found anywhere in the activity's window.
                val nav = all(activity.window.decorView).filterIsInstance<NavigationView>().first()
                // The menu item is named by its id's resource entry name, looked up in the app's
                // package.
                val id = activity.resources.getIdentifier(words[1], "id", activity.packageName)
                nav.menu.performIdentifierAction(id, 0); settle(); println("now ${where()}")
            }
            "type" -> {
                val v = find(activity, words[1]) as? EditText ?: error("no EditText '${words[1]}'")
                // typing into a field focuses it, as the tap on it would (Robolectric keeps the activity's focus apart)
                v.requestFocus(); shadowOf(activity).setCurrentFocus(v)
                // With no text after the id, the field is cleared.
                v.setText(words.getOrElse(2) { "" }); println("typed into ${describe(v)}")
            }
            "back" -> {
                (activity as? AppCompatActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                settle(); println("now ${where()}")
            }
            "allow", "deny" -> {
                // The most recent pending permission request is answered first.
                val (caller, request) = awaiting.lastOrNull { it.second.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
                    ?: error("no permission request is waiting")
                // remove finds the entry by Pair equality, that is, the same caller and the same
                // intent object.
                awaiting.remove(caller to request)
                val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                val allow = words[0] == "allow"
                // The permissions are granted or denied on the app itself, so checkSelfPermission
                // agrees with the answer sent next.
                if (allow) shadowOf(caller.application).grantPermissions(*names) else shadowOf(caller.application).denyPermissions(*names)
                // One result per requested permission, all of them the same.
                val answers = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
                shadowOf(caller).receiveResult(request, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answers))
                settle(); println("${if (allow) "allowed" else "denied"} ${names.joinToString()}; now ${where()}")
            }
            "pick" -> {
                val (caller, request) = awaiting.lastOrNull { it.second.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
                    ?: error("no picker is waiting")
                // Relative paths resolve against the working directory.
                val file = File(words.getOrElse(1) { error("pick <file>") }).absoluteFile
                require(file.isFile) { "no file $file" }
                awaiting.remove(caller to request)
                // The file gets a gallery uri, the resolver is told to open that uri as the file's
                // stream, and the picker's result carries the uri as its data.
                val uri = gallery.add(file)
                shadowOf(caller.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
                shadowOf(caller).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
                settle(); println("picked $uri; now ${where()}")
            }
            "link" -> {
                // Handled like a tapped link: a browsable VIEW intent, which is then started
                // explicitly for the matching activity, with no caller.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(words.getOrElse(1) { error("link <uri>") })).addCategory(Intent.CATEGORY_BROWSABLE)
                val info = activity.packageManager.resolveActivity(intent, 0) ?: error("no activity takes ${intent.data}")
                open(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name))
                settle(); println("opened ${intent.data}; now ${where()}")
            }
            "wait" -> { settle((words.getOrElse(1) { "1000" }.toLong() / 100).toInt().coerceAtLeast(1)); println("now ${where()}") }
            "shot" -> {
                val file = File(words.getOrElse(1) { "target/screenshots/driver.png" })
                val view = roots(activity).first()
                // Captures the first root at its laid-out size, so a showing dialog is captured
                // instead of the activity.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.absoluteFile.parentFile?.mkdirs()
                // PNG is lossless, so the quality value of 100 has no effect.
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
        // The first NavHostFragment among the activity's top-level fragments supplies the current
        // destination; an activity without one prints only its class name.
        val host = (activity as? AppCompatActivity)?.supportFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()
        val dest = host?.navController?.currentDestination
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        // A destination is named by its id's resource entry name, which is empty if it has none.
        return activity.javaClass.simpleName + (dest?.let { " / ${name(activity, it.id)}" } ?: "") +
            (dialog?.let { " [dialog showing]" } ?: "")
    }

    /**
     * Walks depth-first and lazily, each parent before its children.
     */
    private fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }

    /** The first shown view with that id or text, or the nth one for "<id or text>#n" (a grid's nth cell). */
    private fun find(activity: Activity, key: String): View? {
        // "save#2" gives wanted "save" and nth 2; a key without a #digits ending is taken whole
        // with nth 1.
        val (wanted, nth) = Regex("(.+)#(\\d+)").matchEntire(key)?.destructured?.let { (k, n) -> k to n.toInt() } ?: (key to 1)
        // Ids compare by entry name, and text compares ignoring case, so "ok" matches "OK". The
        // match is then replaced by its nearest clickable ancestor, or kept if there is none, so
        // clicking a label inside a cell clicks the cell.
        return roots(activity).asSequence().flatMap { all(it) }
            .filter { it.isShown }
            .filter { name(activity, it.id) == wanted || (it is TextView && it.text.toString().equals(wanted, ignoreCase = true)) }
            .drop(nth - 1).firstOrNull()
            ?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v }
    }

    /**
     * A view with no id, or with an id missing from the app's resources, gives an empty name.
     */
    private fun name(activity: Activity, id: Int): String =
        if (id == View.NO_ID) "" else runCatching { activity.resources.getResourceEntryName(id) }.getOrDefault("")

    private fun describe(v: View): String {
        // Same lookup as name, but through the view's own resources.
        val id = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")
        return v.javaClass.simpleName + (if (id.isNotEmpty()) "#$id" else "") + ((v as? TextView)?.text?.let { " \"$it\"" } ?: "")
    }

    /** An intent as a log line: action, data, type and extras, the chooser's intent in braces. */
    private fun describe(intent: Intent): String {
        val extras = intent.extras
        // Dotted prefixes are dropped, so android.intent.action.SEND prints as SEND. Extras are
        // sorted by key, and nested intents are described recursively.
        val parts = listOfNotNull(intent.action?.substringAfterLast('.'), intent.data, intent.type?.let { "type=$it" }) +
            extras?.keySet().orEmpty().sorted().map { key ->
                @Suppress("DEPRECATION") val value = extras!!.get(key)
                if (value is Intent) "{${describe(value)}}" else "${key.substringAfterLast('.')}=$value"
            }
        return parts.joinToString(" ")
    }

    private fun dump(v: View, depth: Int) {
        // Invisible and gone subtrees are skipped entirely.
        if (v.visibility != View.VISIBLE) return
        // A view without an id makes the lookup throw, and runCatching turns that into no #name.
        val id = runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { "#$it" } ?: "") + text + if (v.isClickable) " (clickable)" else "")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
