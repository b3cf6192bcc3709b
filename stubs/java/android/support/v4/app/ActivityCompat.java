// Stand-in for ActivityCompat of Android's support-compat library, which no registry here serves:
// the two calls the app makes, done through the platform's own permission calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // This needs API 23 or later, unlike the support library, which also handles older
        // versions.
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
