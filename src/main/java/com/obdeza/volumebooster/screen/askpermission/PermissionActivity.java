/*
 * Asks for notification policy access. Tapping the OK view opens the system settings page for that
 * access with request code 4300. When the user comes back, the screen closes itself only if access
 * was granted, and otherwise stays open for another try.
 */
package com.obdeza.volumebooster.screen.askpermission;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.obdeza.volumebooster.R;

import com.obdeza.volumebooster.base.BaseActivity;

public class PermissionActivity extends BaseActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Below API 23 the access check does not exist, so the screen just stays open. On 23 and
        // up it finishes only when the manager reports access as granted.
        if (requestCode == 4300) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
            if (notificationManager.isNotificationPolicyAccessGranted())
                finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guide_setting_permission);

        findViewById(R.id.na_guide_ok).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            startActivityForResult(intent, 4300);
        });
    }

}
