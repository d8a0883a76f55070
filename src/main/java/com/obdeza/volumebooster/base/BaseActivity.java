package com.obdeza.volumebooster.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.obdeza.volumebooster.screen.askpermission.PermissionActivity;

/**
 * Base of every screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Changing volumes and the interruption filter needs notification policy access on M and
     * later. Without it PermissionActivity opens and the answer is false.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                startActivity(new Intent(this, PermissionActivity.class));
                return false;
            }
        }
        return true;
    }
}
