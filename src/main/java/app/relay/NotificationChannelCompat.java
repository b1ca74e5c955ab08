/*
 * Creates, looks up and configures notification channels, plus a few unrelated JobInfo.Builder and
 * Configuration setters. Two channel ids are used, and each creator has a matching getter that
 * passes the same literal id to NotificationManager.getNotificationChannel, so the two strings in
 * each pair must stay identical. The caller still has to register a created channel with the
 * NotificationManager; none of these methods does that.
 */
package app.relay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.res.Configuration;

public abstract class NotificationChannelCompat {
    /**
     * Once the channel is registered, its importance belongs to the user, so changing this value
     * has no effect on existing installs.
     */
    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Sets Notification.VISIBILITY_PUBLIC, which shows the full content on the lock screen.
     */
    public static void showOnLockscreen(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    /**
     * Returns null if no channel with this id has been created on the device.
     */
    public static NotificationChannel getAppChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("spar_notifications_channel");
    }

    /**
     * Uses default importance, unlike the high importance of the availability channel.
     */
    public static NotificationChannel createAppChannel(String name) {
        return new NotificationChannel("spar_notifications_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void noOpOne() {
    }

    public static void showBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }
}
