/*
 * Wraps platform calls for building a ContentInfo, reading rounded display corners from
 * WindowInsets and marking a JobInfo as expedited. A caller gets a builder from
 * newContentInfoBuilder, then sets flags, link URI and extras on it through the setters here, and
 * builds it itself. The setters return nothing, so their calls cannot be chained.
 */
package app.relay;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ContentInfoCompat {
    /**
     * A plain cast: an object that is not an OutcomeReceiver throws ClassCastException, and null
     * passes through as null.
     */
    public static OutcomeReceiver asOutcomeReceiver(Object obj) {
        return (OutcomeReceiver) obj;
    }

    /**
     * source is the content source constant passed to ContentInfo.Builder.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    /**
     * The result may be null when the display reports no rounded corner there.
     */
    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static void markExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        // The result may likewise be null.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
