/*
 * Checks whether the app holds a given runtime permission, using the application instance as the
 * context.
 */
package com.selnorio.micro.client.utils;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.selnorio.micro.client.MyApp;

public class PermissionUtils {

    public static final String TAG = "PermissionUtils";

    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * 是否有权限
     */
    public static boolean hasPermission(@NonNull String permission){
        // Stays false for a null or empty name, so such input reads as not granted without asking
        // the system.
        boolean hadPermisson = false;
        if(!TextUtils.isEmpty(permission)){
            int permissionState = ContextCompat.checkSelfPermission(MyApp.getInstance(), permission);
            // Only PERMISSION_GRANTED counts, and the debug line is printed only when Logger.Debug
            // is on.
            hadPermisson = (permissionState == PackageManager.PERMISSION_GRANTED);
            Logger.logDebug(TAG, permission + " had permission : " + hadPermisson);
        }
        return hadPermisson;
    }
}
