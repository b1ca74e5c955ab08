/*
 * Gathers unrelated one-line calls to newer platform APIs: bottom app bar shadow colours,
 * JobInfo.Builder settings and the window's display cutout mode. Each method only forwards to a
 * single framework setter, and none of them checks the API level.
 */
package app.relay;

import android.app.job.JobInfo;
import android.graphics.Color;
import android.net.NetworkRequest;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class BottomBarJobCompat {
    /**
     * A fully transparent colour, so no spot shadow is drawn.
     */
    public static void clearSpotShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }

    /**
     * The flag is always set to true; nothing here clears it.
     */
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void enableCutoutModeAlways(WindowManager.LayoutParams layoutParams) {
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS: the window extends into cutouts on all
        // edges.
        layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /**
     * Paired with clearSpotShadow: with both outline shadow colours transparent, the bar draws no
     * elevation shadow.
     */
    public static void clearAmbientShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }
}
