/* Stands in for PowerPermission's askPermissions (com.qifan.powerpermission): asks the platform for runtime permissions. */
package com.qifan.powerpermission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.qifan.powerpermission.data.PermissionResult
import java.util.concurrent.atomic.AtomicInteger

private val requests = AtomicInteger()

fun AppCompatActivity.askPermissions(vararg permissions: String, callback: (PermissionResult) -> Unit) =
    ask(this, permissions, callback)

fun Fragment.askPermissions(vararg permissions: String, callback: (PermissionResult) -> Unit) =
    ask(requireActivity(), permissions, callback)

private fun ask(activity: ComponentActivity, permissions: Array<out String>, callback: (PermissionResult) -> Unit) {
    val missing = permissions.filter {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) {
        callback(PermissionResult(permissions.toList(), emptyList(), emptyList()))
        return
    }
    var launcher: ActivityResultLauncher<Array<String>>? = null
    launcher = activity.activityResultRegistry.register(
        "powerpermission#" + requests.incrementAndGet(),
        ActivityResultContracts.RequestMultiplePermissions()
    ) { answers ->
        launcher?.unregister()
        val granted = permissions.filter { it !in missing || answers[it] == true }
        val denied = permissions.filter { it !in granted }
        val rational = denied.filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        callback(PermissionResult(granted, rational, denied - rational.toSet()))
    }
    launcher.launch(missing.toTypedArray())
}
