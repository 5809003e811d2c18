// Stand-in for the grantor permission helper (com.github.dfqin:grantor 2.5 is built on the old support library):
// answers at once when every permission is held, else asks the system through PermissionActivity.
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PermissionsUtil {
    static final Map<String, PermissionListener> listeners = new HashMap<>();

    public static void requestPermission(Context context, PermissionListener listener, String[] permission,
                                         boolean showTip, TipInfo tip) {
        boolean granted = true;
        for (String p : permission) {
            granted &= context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.permissionGranted(permission);
            return;
        }
        String key = String.valueOf(System.nanoTime());
        listeners.put(key, listener);
        context.startActivity(new Intent(context, PermissionActivity.class)
                .putExtra("key", key)
                .putExtra("permission", permission)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class TipInfo implements Serializable {
    }
}
