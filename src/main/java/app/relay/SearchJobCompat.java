/*
 * Holds small forwarding calls to recent platform APIs: a JobScheduler scoped to the WorkManager
 * job namespace, handwriting delegation on an EditText, and handwriting bounds on a SearchBar.
 */
package app.relay;

import android.adservices.measurement.DeletionRequest;
import android.app.job.JobScheduler;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;

public abstract class SearchJobCompat {
    public static JobScheduler forWorkNamespace(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void newDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void enableHandwriting(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    public static void setHandwritingOffsets(SearchBar searchBar, float left, float right) {
        // Only the left and right bounds are extended; the top and bottom offsets stay 0.
        searchBar.setHandwritingBoundsOffsets(left, 0, right, 0);
    }

    public static void noOpOne() {
    }

    public static void noOpTwo() {
    }
}
