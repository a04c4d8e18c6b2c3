/*
 * Shows the setup steps for the keyboard. It opens system settings for input methods and usage
 * access, opens the input method picker, and requests storage write permission. onCreateView
 * inflates the view binding, and onViewCreated then attaches one click listener per button. That
 * order matters because binding is lateinit and is only set in onCreateView.
 */
package com.eltevio.emoji.keyboardScreen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.eltevio.emoji.databinding.FragmentKeyboard2Binding

class KeyboardFragment2 : Fragment() {
    companion object {
        /**
         * Request code sent with the usage-access settings screen, as opposed to 100 for the input
         * method settings.
         */
        private const val MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 90
    }

    private lateinit var binding: FragmentKeyboard2Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's layoutInflater property, not the inflater parameter; attachToRoot is
        // false because the fragment manager adds the returned root itself.
        binding = FragmentKeyboard2Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerListener()
    }

    private fun registerListener() {
        binding.enableKeyboard.setOnClickListener {
            startActivityForResult(
                Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                100
            )
        }
        binding.givePermission.setOnClickListener {
            startActivityForResult(
                Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS
            )
        }
        binding.givePermission3.setOnClickListener {
            if (askStoragePermissionWithRationale()) {
                Toast.makeText(activity, "Permission Granted", Toast.LENGTH_SHORT).show()
            }
        }
        binding.setAsDefaultBtn.setOnClickListener {
            val mImeManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // showInputMethodPicker opens the system dialog where the user picks the active
            // keyboard.
            mImeManager.showInputMethodPicker()
        }
    }

    /**
     * Returns true only if WRITE_EXTERNAL_STORAGE is already granted. When a request is made, the
     * answer comes back later through the permission callback, so this call still returns false.
     */
    private fun askStoragePermissionWithRationale(): Boolean {
        var permissionGranted = true
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionGranted = false
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.MEDIA_CONTENT_CONTROL
                )
            ) {
                // Requests storage write permission with request code 0, and only when the
                // rationale check above returns false.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    0
                );
            }

        }
        return permissionGranted
    }
}
