package com.lanlalin.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when every permission is granted. Otherwise asks for the missing ones (the answer comes
     * to the activity's onRequestPermissionsResult with requestCode) and returns false.
     */
    public static boolean checkAndApplyfPermissionActivity(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        // An empty array requests nothing and returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        // False means the request was made, not that it was refused. The result comes later in
        // onRequestPermissionsResult.
        return false;
    }
}
