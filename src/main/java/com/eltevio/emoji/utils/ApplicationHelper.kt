/*
 * Collects static helpers used across the app, all tied to one private SharedPreferences file:
 * typed reads and writes, purchase and login flags, and stored user name values. Flags are written
 * as the key's own name under that key and tested with contains, with "none" as the default for a
 * missing key. Sharing helpers turn a File into a FileProvider content URI, find an installed
 * activity whose package starts with a target prefix and send ACTION_SEND to it.
 * getSendEmailIntent picks that target from the foreground app reported by usage stats. The
 * remaining helpers format UTC timestamps and relative ages, post a JSON notification through
 * Volley and toggle mobile data by reflection.
 */
package com.eltevio.emoji.utils

import android.Manifest
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Process
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.content.edit

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley

import com.eltevio.emoji.utils.Constants.ADMIN_LOGIN
import com.eltevio.emoji.utils.Constants.IAP_All_EMOJY_PACK
import com.eltevio.emoji.utils.Constants.IAP_FORTY_PACK
import com.eltevio.emoji.utils.Constants.IAP_FORTY_SIX_PACK
import com.eltevio.emoji.utils.Constants.IAP_GIF_PACK
import com.eltevio.emoji.utils.Constants.POST_SWITCH
import com.eltevio.emoji.utils.Constants.REPLY_SWITCH
import com.eltevio.emoji.utils.Constants.SUB_ONE_MONTH
import com.eltevio.emoji.utils.Constants.SUB_ONE_YEAR
import com.eltevio.emoji.utils.Constants.SUB_SIX_MONTH
import com.eltevio.emoji.utils.Constants.USER_LOGIN
import com.eltevio.emoji.utils.Constants.USER_NAME
import com.eltevio.emoji.utils.Constants.USER_NAME_IMG_URL
import com.eltevio.emoji.utils.Constants.USER_PROFILE_IMG
import com.eltevio.emoji.utils.Constants.VERIFIED_USER

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.TreeMap

import org.json.JSONObject

/**
 * Holds no state beyond constants: every method takes a Context and opens preferences or system
 * services again on each call, so nothing is cached between calls.
 */
object ApplicationHelper {
    /**
     * Name of the private preferences file that every reader and writer in this object uses;
     * renaming it leaves earlier stored values behind in the old file.
     */
    const val SHARED_PREFS = "TuckerMoji"
    const val SHARED_PREFS_ITEMS = "TuckerMojiData"

    /**
     * Stores value only when it is a String, Int or Boolean; any other type, such as Long or
     * Float, leads to an empty edit and nothing is saved. The androidx edit block applies
     * asynchronously by default, so readers in this process see the value at once but it reaches
     * disk later.
     */
    fun writeDataSharedPreference(
        context: Context,
        key: String,
        value: Any
    ) {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)

        prefs.edit {
            if (value is String)
                putString(key, value)
            if (value is Int)
                putInt(key, value)
            if (value is Boolean)
                putBoolean(key, value)
        }
    }


    /**
     * After removal the check helpers read their "none" default and the typed readers their "", 0
     * or false defaults.
     */
    fun deleteKeySharedPreference(
        context: Context,
        key: String
    ) {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)

        prefs.edit {
            remove(key)
        }
    }

    /**
     * Returns "" for a missing key, so despite the nullable type a missing key does not yield
     * null. Reading a key stored with another type throws ClassCastException, because
     * SharedPreferences does not convert between types.
     */
    fun readStringSharedPreference(context: Context, key: String): String? {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        return prefs.getString(key, "")
    }

    /**
     * A missing key gives 0, so an absent value and a stored 0 look the same; the same type rule
     * as readStringSharedPreference applies.
     */
    fun readIntSharedPreference(context: Context, key: String): Int? {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        return prefs.getInt(key, 0)
    }

    /**
     * A missing key gives false, so an absent flag and a stored false cannot be told apart.
     */
    fun readBooleanSharedPreference(context: Context, key: String): Boolean? {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        return prefs.getBoolean(key, false)
    }

    /**
     * Targets whichever installed activity has a package starting with com.facebook.orca; a null
     * context throws at the !!.
     */
    fun sendViaMessenger(context: Context?, mimetype: String?, fileName: File?) {
        shareWhatsApp(context!!, fileName, "com.facebook.orca", mimetype)
    }

    fun shareWhatsApp(
        appActivity: Context,
        filePath: File?,
        packageName: String?,
        mimeType: String?
    ) {
        val shareIntent: Intent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider authority; a null filePath throws at the !!.
        val uri = FileProvider.getUriForFile(
            appActivity,
            "com.eltevio.emoji.fx_provider",
            filePath!!
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

        // The type must already be set here, since it decides which activities the query returns.
        val resInfoList = appActivity.applicationContext.packageManager.queryIntentActivities(
            shareIntent,
            0
        )
        for (info in resInfoList) {
            val packageName1 = info.activityInfo.packageName
            if (packageName1.startsWith(packageName!!)) {
                val componentName = ComponentName(
                    info.activityInfo.applicationInfo.packageName,
                    info.activityInfo.name
                )
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                // The next assignment replaces this one, so the launched intent carries
                // FLAG_ACTIVITY_NEW_TASK alone; startActivity needs that flag when appActivity is
                // not an Activity.
                shareIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                shareIntent.component = componentName
                appActivity.startActivity(shareIntent)
                // Returning after the first launch keeps later matching activities from opening a
                // second share screen and skips the toast.
                return
            }
        }
        Toast.makeText(
            appActivity,
            "You need to have facebook messenger installed",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Tells whether this app may read usage stats, which getCurrentApp needs: MODE_ALLOWED gives
     * true, while MODE_IGNORED or MODE_ERRORED give false.
     */
    fun hasPermission(context: Context): Boolean {
        val appOpsManager =
            context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode: Int = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), context.packageName
        )
        // In default mode the usage stats access is decided by the permission itself
        return if (mode == AppOpsManager.MODE_DEFAULT)
            context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        else
            (mode == AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Finds the foreground package from usage stats covering the last ten seconds: each entry is
     * stored in a TreeMap keyed by lastTimeUsed, and the package under the largest key is
     * returned. Entries with equal timestamps overwrite each other, so the later one in the list
     * is kept. With permission but no entries, the app's own package is returned; without
     * permission it returns "" and shows a toast if Constants.MESSAGESHOWN is set.
     */
    fun getCurrentApp(ctx: Context): String? {
        var currentApp: String? = null
        val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (hasPermission(ctx)) {
            val usm = ctx.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val time = System.currentTimeMillis()
            // The window is 1000 * 10 ms = 10 s, ending at the current time.
            val appList = usm.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                time - 1000 * 10,
                time
            )
            if (appList != null) {
                val mySortedMap: TreeMap<Long, UsageStats> = TreeMap()
                for (usageStats in appList) {
                    mySortedMap[usageStats.lastTimeUsed] = usageStats
                }
                if (!mySortedMap.isEmpty()) {
                    // lastKey() is the most recent time, and the map is non-empty here, so the !!
                    // cannot fail.
                    currentApp = mySortedMap[mySortedMap.lastKey()]!!.packageName
                }
            }
            if (currentApp == null)
                currentApp = "com.eltevio.emoji"
        } else {
            if (Constants.MESSAGESHOWN) {
                Toast.makeText(ctx, "Provide Permission", Toast.LENGTH_SHORT).show()
            }
            currentApp = ""
        }
        return currentApp
    }

    /**
     * Chooses how to share fileName from the foreground app: known messaging packages go to
     * shareWhatsApp with that package as the prefix, Gmail goes to composeEmail, and anything else
     * goes to sendMMS with the foreground package. Each condition calls getCurrentApp again, so
     * usage stats are queried once per check and the answer can change between checks. Always
     * returns true.
     */
    fun getSendEmailIntent(
        context: Context?,
        imagePath: String?,
        subject: String?,
        mimetype: String?,
        fileName: File?
    ): Boolean {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        emailIntent.type = mimetype
        // Asserts that context is non-null; after this statement Kotlin smart-casts it to Context
        // for the calls below.
        context!!
        // Branch order matters because contains tests substrings: the first listed package found
        // inside the foreground package name decides the target.
        if (getCurrentApp(context)!!.contains("com.facebook.orca")) {
            ApplicationHelper.shareWhatsApp(
                context,
                fileName,
                "com.facebook.orca",
                mimetype
            )
        } else if (getCurrentApp(context)!!.contains("com.whatsapp")) {
            ApplicationHelper.shareWhatsApp(
                context,
                fileName,
                "com.whatsapp",
                mimetype
            )
        } else if (getCurrentApp(context)!!.contains("com.bsb.hike")) {
            ApplicationHelper.shareWhatsApp(
                context,
                fileName,
                "com.bsb.hike",
                mimetype
            )
        } else if (getCurrentApp(context)!!.contains("com.google.android.gm")) {
            composeEmail(context, fileName, mimetype)
        } else if (getCurrentApp(context)!!.contains("com.facebook.orca")) {
            ApplicationHelper.shareWhatsApp(
                context,
                fileName,
                "com.facebook.orca",
                mimetype
            )
        } else if (getCurrentApp(context)!!.contains("com.skype.raider")) {
            ApplicationHelper.shareWhatsApp(
                context,
                fileName,
                "com.skype.raider",
                mimetype
            )
        } else if (getCurrentApp(context)!!.contains("com.google.android.talk")) {
            ApplicationHelper.shareWhatsApp(
                context,
                fileName,
                "com.google.android.talk",
                mimetype
            )
        } else if (getCurrentApp(context)!!.contains("com.google.android.apps.plus")) {
            ApplicationHelper.shareWhatsApp(
                context,
                fileName,
                "com.google.android.apps.plus",
                mimetype
            )
        } else {
            // Without usage permission getCurrentApp returns "", which matches none of the checks,
            // so sendMMS gets "" as its prefix. Every package starts with "", so the first
            // resolved activity is used. Both branches here call sendMMS with the same arguments.
            if (!getCurrentApp(context)!!.contains("com.android.mms") &&
                !getCurrentApp(context)!!.contains("mms") &&
                !getCurrentApp(context)!!.contains("message") &&
                !getCurrentApp(context)!!.contains("messaging")
            ) {
                ApplicationHelper.sendMMS(
                    context,
                    fileName,
                    getCurrentApp(context),
                    mimetype
                )
                return true
            }
            ApplicationHelper.sendMMS(
                context,
                fileName,
                getCurrentApp(context),
                mimetype
            )
        }
        return true
    }

    /**
     * Sends the file with the given mimType and an empty EXTRA_TEXT to the first activity whose
     * package starts with packageName. Unlike shareWhatsApp, it launches even without a match: the
     * intent then has no component, and the system resolves it itself.
     */
    fun sendMMS(ctx: Context, path: File?, packageName: String?, mimType: String?)
    {
        val uriToImage = FileProvider.getUriForFile(ctx, "com.eltevio.emoji.fx_provider", path!!)
        val shareIntent = Intent(android.content.Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, "")
        shareIntent.putExtra(Intent.EXTRA_STREAM,uriToImage)
        shareIntent.type = mimType


        val resInfoList = ctx.applicationContext.packageManager.queryIntentActivities(shareIntent,0)
        for (info in resInfoList) {
            val packageName1 = info.activityInfo.packageName
            // A null packageName throws here, but only when at least one activity resolved.
            if (packageName1.startsWith(packageName!!)) {
                val componentName = ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name)
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // This assignment replaces the NEW_TASK set just above, so a matched intent holds
                // only NO_HISTORY until NEW_TASK is added again after the loop.
                shareIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                shareIntent.component = componentName
                break
            }
        }

        // addFlags ORs in NEW_TASK, giving NO_HISTORY | NEW_TASK after a match or NEW_TASK alone
        // without one; starting an activity from a non-Activity context needs NEW_TASK.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(shareIntent)
        Toast.makeText(ctx, "Creating a new message!", Toast.LENGTH_SHORT).show()
    }

    // Toggles mobile data through the hidden connectivity service via reflection
    @Throws(
        ClassNotFoundException::class,
        NoSuchFieldException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Each reflective step can fail, and its error propagates as one of the declared exceptions,
     * for example NoSuchFieldException when the connectivity class has no mService field.
     */
    fun setMobileDataEnabled(context: Context, enabled: Boolean) {

        val conman = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Class.forName on the runtime class name resolves to conman's own class, and
        // getDeclaredField searches only that class, not its superclasses.
        val conmanClass =
            Class.forName(conman.javaClass.name)

        val iConnectivityManagerField = conmanClass.getDeclaredField("mService")

        iConnectivityManagerField.setAccessible(true)

        // The object held in mService becomes the receiver of the reflective call below, and its
        // own runtime class is searched for the setter.
        val iConnectivityManager = iConnectivityManagerField.get(conman)

        val iConnectivityManagerClass =

            Class.forName(iConnectivityManager.javaClass.name)

        // Looks up a method that takes a primitive boolean; javaPrimitiveType gives boolean rather
        // than java.lang.Boolean, which would not match that signature.
        val setMobileDataEnabledMethod =

            iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean::class.javaPrimitiveType)

        setMobileDataEnabledMethod.setAccessible(true)

        setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled)

    }

    fun saveFileToAssets(fileName: String): File? {
      return null
    }

    fun composeEmail(
        appActivity: Context,
        filePath: File?,
        mimType: String?
    ) {
        val sendIntent: Intent = Intent().setAction(Intent.ACTION_SEND)
        sendIntent.setType(mimType)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Tuckeremoji")
        val send = Uri.fromFile(filePath)
        sendIntent.putExtra(Intent.EXTRA_STREAM, send)

        val resInfoList = appActivity.packageManager.queryIntentActivities(
            sendIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        var resolveInfo: ResolveInfo? = null
        for (info in resInfoList) {
            val name: String = info.activityInfo.name
            if (name.toLowerCase().contains("mail")) {
                resolveInfo = info;
            }
        }

        if (resolveInfo != null) {
            sendIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            sendIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            sendIntent.setClassName(
                resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name
            )
            appActivity.startActivity(sendIntent)
        }
    }

    /**
     * Writes "none" under each of the seven purchase keys, so checkIfSubscribed and every
     * checkIf...Pack helper then read "none" instead of a stored product value.
     */
    fun resetAllBillingData(context: Context) {
        writeDataSharedPreference(context, SUB_ONE_YEAR, "none")
        writeDataSharedPreference(context, SUB_SIX_MONTH, "none")
        writeDataSharedPreference(context, SUB_ONE_MONTH, "none")
        writeDataSharedPreference(context, IAP_GIF_PACK, "none")
        writeDataSharedPreference(context, IAP_All_EMOJY_PACK, "none")
        writeDataSharedPreference(context, IAP_FORTY_SIX_PACK, "none")
        writeDataSharedPreference(context, IAP_FORTY_PACK, "none")
    }

    /**
     * A subscription counts when the value stored under any of the three keys contains that key's
     * own name, checked in the order one month, six months, one year. The !! cannot fail, since
     * the default is non-null and the writers here never store null.
     */
    fun checkIfSubscribed(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val sub1Mon = prefs.getString(SUB_ONE_MONTH, "none")!!
        if (sub1Mon.contains(SUB_ONE_MONTH))
            return true
        val sub6Mon = prefs.getString(SUB_SIX_MONTH, "none")!!
        if (sub6Mon.contains(SUB_SIX_MONTH))
            return true
        val sub1Year = prefs.getString(SUB_ONE_YEAR, "none")!!
        if (sub1Year.contains(SUB_ONE_YEAR))
            return true
        return false
    }

    /**
     * Uses the same contains rule for a single product: the value stored under IAP_FORTY_PACK must
     * include that constant's text.
     */
    fun checkIfFortyPack(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val fourty = prefs.getString(IAP_FORTY_PACK, "none")!!
        if (fourty.contains(IAP_FORTY_PACK))
            return true
        return false
    }

    fun checkIfFortySixPack(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val fourtySix = prefs.getString(IAP_FORTY_SIX_PACK, "none")!!
        if (fourtySix.contains(IAP_FORTY_SIX_PACK))
            return true
        return false
    }

    fun checkIfAllPack(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val allPack = prefs.getString(IAP_All_EMOJY_PACK, "none")!!
        if (allPack.contains(IAP_All_EMOJY_PACK))
            return true
        return false
    }

    fun checkIfGifPack(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val gif = prefs.getString(IAP_GIF_PACK, "none")!!
        if (gif.contains(IAP_GIF_PACK))
            return true
        return false
    }


    /**
     * Sets the login flag by storing the key name as its own value, which checkIfUserLogin then
     * finds with contains; deleteKeySharedPreference clears it.
     */
    fun writeLogin(context: Context) {
        writeDataSharedPreference(context, USER_LOGIN, USER_LOGIN)
    }

    fun checkIfUserLogin(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val visStr = prefs.getString(USER_LOGIN, "none")!!
        return visStr.contains(USER_LOGIN)
    }

    fun writeAdminLogin(context: Context) {
        writeDataSharedPreference(context, ADMIN_LOGIN, ADMIN_LOGIN)
    }

    fun checkIfAdminLogin(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val visStr = prefs.getString(ADMIN_LOGIN, "none")!!
        return visStr.contains(ADMIN_LOGIN)
    }

    fun writeProfileImgUrl(context: Context, value: String) {
        writeDataSharedPreference(context, USER_PROFILE_IMG, value)
    }

    fun writeVerifiedUser(context: Context) {
        writeDataSharedPreference(context, VERIFIED_USER, VERIFIED_USER)
    }

    fun checkIfVerifiedUser(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val visStr = prefs.getString(VERIFIED_USER, "none")!!
        return visStr.contains(VERIFIED_USER)
    }

    fun writePostSwitch(context: Context) {
        writeDataSharedPreference(context, POST_SWITCH, POST_SWITCH)
    }

    fun checkIfPostSwitch(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val visStr = prefs.getString(POST_SWITCH, "none")!!
        return visStr.contains(POST_SWITCH)
    }

    fun writeReplySwitch(context: Context) {
        writeDataSharedPreference(context, REPLY_SWITCH, REPLY_SWITCH)
    }

    fun checkIfReplySwitch(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        val visStr = prefs.getString(REPLY_SWITCH, "none")!!
        return visStr.contains(REPLY_SWITCH)
    }

    fun writeUserName(context: Context, userName: String) {
        writeDataSharedPreference(context, USER_NAME, userName)
    }

    /**
     * Returns "none" when no name was saved, so callers cannot tell that apart from a saved name
     * of "none".
     */
    fun getUserName(context: Context): String {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        return prefs.getString(USER_NAME, "none")!!
    }

    fun writeUserNameImageUrl(context: Context, userNameImgUrl: String) {
        writeDataSharedPreference(context, USER_NAME_IMG_URL, userNameImgUrl)
    }

    fun getUserNameImageUrl(context: Context): String {
        val prefs: SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
        return prefs.getString(USER_NAME_IMG_URL, "none")!!
    }

    /**
     * Formats the current instant in UTC as yyyy-MM-dd HH:mm:ss. The formatter's time zone is what
     * makes the output UTC, while the Calendar only supplies the instant. The formatter uses the
     * default locale, so digits may follow that locale.
     */
    fun getDate(): String? {
        val tz: TimeZone = TimeZone.getTimeZone("UTC")
        val calendar: Calendar = Calendar.getInstance(tz)
        val date = calendar.time

        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        df.timeZone = tz
        return df.format(date)
    }

    /**
     * POSTs the JSON to url with serverKey sent unchanged as the Authorization header, so any
     * scheme prefix must already be in it. The response is ignored and errors are only printed.
     * Each call creates a new RequestQueue, stopped once its request has finished.
     */
    fun sendNotification(
        notification: JSONObject?,
        serverKey: String?,
        contentType: String?,
        url: String?,
        context: Context?
    ) {
        Log.e("TAG", "sendNotification")
        val objectRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST, url, notification,
            Response.Listener { _ ->
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
            }
        ) {
            // Replaces Volley's default headers with just these two; a null serverKey or
            // contentType throws here, when Volley builds the request, not when sendNotification
            // is called.
            @Throws(AuthFailureError::class)
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Authorization"] = serverKey!!
                params["Content-Type"] = contentType!!
                return params
            }
        }
        val requestQueue: RequestQueue =
            Volley.newRequestQueue(context)
        requestQueue.addRequestFinishedListener<JSONObject> { requestQueue.stop() }
        requestQueue.add(objectRequest)
    }

    /**
     * Renders startDate minus endDate as its largest whole unit: for a difference of 90,061,000
     * ms, days = 1 and the remainder is 1 h 1 m 1 s, so the result is "1d ago". Under one second,
     * or when startDate is not after endDate, every unit is zero or negative and "" is returned.
     */
    fun printDifference(startDate: Date, endDate: Date): String {
        //milliseconds
        var different = startDate.time - endDate.time
        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24

        val elapsedDays = different / daysInMilli
        // Each %= removes the whole units already counted, so the next division sees only the
        // remainder.
        different %= daysInMilli

        val elapsedHours = different / hoursInMilli
        different %= hoursInMilli

        val elapsedminutes = different / minutesInMilli
        different %= minutesInMilli

        val elapsedseconds = different / secondsInMilli

        if (elapsedDays > 0) {
            return elapsedDays.toString() + "d ago"
        } else if (elapsedHours > 0) {
            return elapsedHours.toString() + "h ago"
        } else if (elapsedminutes > 0) {
            return elapsedminutes.toString() + "m ago"
        } else if (elapsedseconds > 0) {
            return elapsedseconds.toString() + "s ago"
        }
        return ""
    }
}
