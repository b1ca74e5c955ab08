/*
 * Coordinates permission requests for many PermissionBlock instances through two shared static
 * queues: requestingBlocks holds blocks whose permissions are being asked for now, and
 * waitingBlocks holds blocks queued while a request was running. Each request asks for the union
 * of the permissions of all requesting blocks. onPermissionsGranted empties requestingBlocks and
 * fires each block's callback. Only onPermissionsDenied drains waitingBlocks, moving blocks that
 * still need asking back into requestingBlocks before it requests again.
 */
package permissions;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import ru.ralvodex.friendsclub.MainActivity;

/**
 * Contains methods for requesting permissions.
 */
public abstract class Permissions {

    /**
     * Filled only while requestingBlocks is not empty, and emptied only by onPermissionsDenied.
     */
    public static final LinkedList<PermissionBlock> waitingBlocks = new LinkedList<>();
    public static final LinkedList<PermissionBlock> requestingBlocks = new LinkedList<>();

    /**
     * One shared instance is passed to every block that blockFor creates.
     */
    public static final PermissionsHelper helper = new PermissionsHelper();

    /**
     * Creates a permission block for a context
     * @see Permissions
     */
    public static PermissionBlock blockFor(Activity activity) {
        return new PermissionBlock(activity, helper);
    }

    public synchronized static void requestPendingPermissions(Activity activity) {
        // A set removes duplicates, so two blocks that both want the same permission lead to it
        // being asked for once.
        Set<String> permissions = new HashSet<>();
        for(PermissionBlock block : requestingBlocks)
            Collections.addAll(permissions, block.permissions);
        // Every request uses request code 212.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 212);
    }

    public synchronized static void onPermissionsGranted(String[] permissions, int[] grantResults) {
        Set<String> grantedPermissions = new HashSet<>(permissions.length);
        // Assumes grantResults is at least as long as permissions; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        for(int i = 0; i < permissions.length; i++)
            if(grantResults[i] == PERMISSION_GRANTED) grantedPermissions.add(permissions[i]);

        while (!requestingBlocks.isEmpty()) {
            PermissionBlock granted = requestingBlocks.poll();
            // A block succeeds only if all its permissions were granted; for example, with CAMERA
            // granted and LOCATION denied, a block asking for CAMERA alone succeeds, while one
            // asking for both gets onDenied.
            boolean didAnyFail = false;
            for(String permission : granted.permissions){
                if(!grantedPermissions.contains(permission)){
                    didAnyFail = true;
                    break;
                }
            }
            if(didAnyFail){
                Runnable onDenied = granted.onDenied;
                if(onDenied == null){
                    // The block has already been polled, so a block without the matching callback
                    // is simply dropped.
                    continue;
                }
                if(granted.mainThread) new Handler(Looper.getMainLooper()).post(onDenied);
                else onDenied.run();
            } else {
                Runnable onGranted = granted.onGranted;
                if(onGranted == null){
                    continue;
                }
                if(granted.mainThread) new Handler(Looper.getMainLooper()).post(onGranted);
                else onGranted.run();
            }
        }
    }

    /**
     * Each waiting block is checked again with checkSelfPermission first, because the request that
     * just finished may have granted what it needs.
     */
    public synchronized static void onPermissionsDenied(MainActivity activity, String[] permissions, int[] grantResults) {
        Set<String> deniedPermissions = new HashSet<>(permissions.length);
        for(int i = 0; i < permissions.length; i++)
            if(grantResults[i] == PERMISSION_DENIED) deniedPermissions.add(permissions[i]);

        while (!waitingBlocks.isEmpty()){
            PermissionBlock block = waitingBlocks.poll();

            boolean isAllGranted = true;
            for(String permission : block.permissions){
                if(ContextCompat.checkSelfPermission(activity, permission) != PERMISSION_GRANTED){
                    isAllGranted = false;
                    break;
                }
            }

            if(isAllGranted){
                Runnable onGranted = block.onGranted;
                if(onGranted != null){
                    if(block.mainThread) new Handler(Looper.getMainLooper()).post(onGranted);
                    else onGranted.run();
                }
                continue;
            }

            // A permission the user just denied settles the block as denied, without asking a
            // second time.
            boolean didAnyDeny = false;
            for(String permission : block.permissions){
                if(deniedPermissions.contains(permission)){
                    didAnyDeny = true;
                    break;
                }
            }

            if(didAnyDeny){
                Runnable onDenied = block.onDenied;
                if(onDenied != null){
                    if(block.mainThread) new Handler(Looper.getMainLooper()).post(onDenied);
                    else onDenied.run();
                }
            } else {
                // Permissions that were neither granted nor in this result are asked for again in
                // the next request.
                requestingBlocks.add(block);
            }
        }

        // The nested call is allowed because a thread already holding the class lock can enter it
        // again.
        if(!requestingBlocks.isEmpty()) requestPendingPermissions(activity);

    }
}
