/*
 * Collects a set of permissions, a denied callback, a granted callback and a thread flag through
 * chained setters, and then hands itself to the static queues in Permissions by calling request.
 * When every permission is already granted, request runs the granted callback at once. Otherwise
 * it either starts a system request or waits behind one that is already running.
 */
package permissions;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * A permission block for a set of permissions
 */
public class PermissionBlock {
    public final PermissionsHelper helper;
    public Context context;
    /**
     * Must be set before request, since a null array makes the check loop throw; an empty array
     * counts as all granted.
     */
    public String[] permissions;
    public Runnable onDenied;
    public Runnable onGranted;

    /**
     * Defaults to false, so the callbacks run on whichever thread delivers the outcome.
     */
    public boolean mainThread;

    public PermissionBlock(Context context, PermissionsHelper helper){
        this.context = context;
        this.helper = helper;
    }

    public PermissionBlock setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * With true, the outcome callbacks are posted to the main looper.
     */
    public PermissionBlock setMainThread(boolean mainThread) {
        this.mainThread = mainThread;
        return this;
    }

    public PermissionBlock setOnDenied(Runnable onDenied) {
        this.onDenied = onDenied;
        return this;
    }

    /**
     * Only one call is possible per block: the context is cleared at the end, and a second call
     * fails the instanceof check and throws.
     */
    public final void request(Runnable onGranted) {
        if(!(context instanceof Activity)) throw new IllegalStateException(
                "You need to either specify doNotPrompt() or pass in an Activity context");

        this.onGranted = onGranted;

        // Stops at the first permission that is not granted, so one missing permission is enough
        // to send the block into the queues.
        boolean isAllGranted = true;
        for(String permission : permissions){
            if(ContextCompat.checkSelfPermission(context, permission) != PERMISSION_GRANTED){
                isAllGranted = false;
                break;
            }
        }
        if(isAllGranted){
            if(this.onGranted != null){
                if(mainThread) new Handler(Looper.getMainLooper()).post(this.onGranted);
                else this.onGranted.run();
            }
        } else {
            final Activity activity = (Activity) context;
            // Request right away when no request is running, otherwise wait for it to finish
            synchronized (Permissions.class) {
                // An empty requesting list means no request is in flight; this block then becomes
                // the only one asked about in the new request.
                if(Permissions.requestingBlocks.isEmpty()){
                    Permissions.requestingBlocks.add(this);
                    Permissions.requestPendingPermissions(activity);
                } else {
                    Permissions.waitingBlocks.add(this);
                }
            }
        }
        // The block drops its reference to the Activity after the request has started or been
        // queued.
        context = null;
    }
}
