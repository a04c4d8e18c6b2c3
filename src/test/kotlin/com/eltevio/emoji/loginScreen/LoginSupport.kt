package com.eltevio.emoji.loginScreen

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.eltevio.emoji.AppTest
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Accounts of the Authentication stand-in: (uid, email, password, verified). */
fun AppTest.accounts(vararg account: List<Any>) = File(data, "auth/accounts.json").apply { parentFile.mkdirs() }.writeText(
    account.joinToString(",", "[", "]") { """{"uid":"${it[0]}","email":"${it[1]}","password":"${it[2]}","verified":${it[3]}}""" })

fun AppTest.outbox() = File(data, "auth/outbox.txt").takeIf { it.isFile }?.readText() ?: ""

/** Types into a field, which then has the focus (Robolectric's Activity.getCurrentFocus needs it set). */
fun AppTest.type(activity: Activity, id: Int, text: String) {
    activity.findViewById<TextView>(id).apply { requestFocus(); shadowOf(activity).setCurrentFocus(this); setText(text) }
}

fun AppTest.click(activity: Activity, id: Int, ms: Long = 300) {
    activity.findViewById<View>(id).performClick()
    settle(ms)
}
