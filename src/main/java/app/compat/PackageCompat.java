/*
 * Groups thin static wrappers over Android platform calls that take newer API types, so callers
 * can reach them through plain methods. They read a Messenger extra by class, build
 * package-manager flag objects, resolve one fixed content provider and register a back-invoked
 * callback.
 */
package app.compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class PackageCompat {
    public static Object getClientCallbackMessenger(Intent intent) {
        // The typed overload returns null when the extra is absent or is not a Messenger.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static PackageManager.ComponentInfoFlags componentInfoFlagsNone() {
        // A value of 0 sets no matching flags, so lookups use default matching.
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static PackageManager.ComponentInfoFlags componentInfoFlagsSystemOnly() {
        return PackageManager.ComponentInfoFlags.of(PackageManager.MATCH_SYSTEM_ONLY);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlagsNone() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static ProviderInfo resolveCommonDataProvider(PackageManager packageManager, PackageManager.ComponentInfoFlags componentInfoFlags) {
        // Looks up the provider by a fixed authority string. The flags passed in, such as the
        // system-only set above, narrow the match, and the result is null when nothing matches.
        return packageManager.resolveContentProvider("com.huawei.appmarket.commondata", componentInfoFlags);
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object obj) {
        // This is a plain cast, so any object that is not a callback throws ClassCastException
        // here.
        return (OnBackInvokedCallback) obj;
    }

    public static void registerBackInvokedCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY is above PRIORITY_DEFAULT, so this callback receives back events
        // before default-priority ones.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
