// Stand-in for the grantor permission helper (com.github.dfqin:grantor 2.5 is built on the old support library):
// the answer to a permission request.
package com.github.dfqin.grantor;

import androidx.annotation.NonNull;

public interface PermissionListener {
    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
