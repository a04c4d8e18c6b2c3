/*
 * Requests the notification permission on API 33 and later through the Activity Result API. It
 * asks again when a fragment result under its key reports a yes answer. Both the launcher and the
 * result listener are registered during construction, so the helper has to be created before the
 * activity reaches STARTED.
 */
package com.eltevio.emoji.utils

import android.Manifest
import android.os.Build
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

class PushNotificationHelper(private val activity: FragmentActivity) {
    private val permissionRequestLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), this::onPermissionRequestResult)

    companion object {
        private const val DIALOG_REQUEST_KEY = "notification.helper.permission.required.request"
    }

    init {
        activity.supportFragmentManager.setFragmentResultListener(
            DIALOG_REQUEST_KEY,
            activity,
            this::onRationaleDialogResult
        )
    }

    fun checkPermission() {
        // The notification runtime permission only exists from API 33 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        } else {
            permissionRequestLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun onRationaleDialogResult(requestKey: String, result: Bundle) {
        if (requestKey != DIALOG_REQUEST_KEY) {
            return
        }
        // The yes flag is read from the bundle under the request key itself, so the dialog must
        // put its Boolean there; a missing entry reads as false and ends here.
        val isYesClick = result.getBoolean(requestKey)
        if (!isYesClick) {
            return
        }
        checkPermission()
    }

    private fun onPermissionRequestResult(isGranted: Boolean) {
    }

    private fun showPermissionRequirementRationaleDialog() {

    }
}
