/*
 * Gates work on storage read permission. checkPermission stores the callback and runs it at once
 * if the permission is held, or after the system dialog grants it. If the user denies, nothing
 * runs. The launcher is registered in a field initializer, during construction, because the
 * Activity Result API requires registration before the fragment is created.
 */
package com.obdeza.volumebooster.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

/**
 * Base of every page. checkPermission asks for storage read permission and runs the callback once
 * it is granted.
 */
public class BaseFragment extends Fragment {
    public Callable<Void> onGranted;

    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) runGranted();
            });

    public void checkPermission(Callable<Void> callback) {
        // Stored before the check because the dialog's answer arrives later and reads this field.
        // A second call before that answer replaces the first callback.
        onGranted = callback;
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            runGranted();
        } else {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public void runGranted() {
        try {
            // Exceptions from the callback are printed and swallowed, so they never reach the
            // page.
            onGranted.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
