/*
 * Calls finish() on the CaptureManager's field a when the dialog this listener is attached to is
 * cancelled, for example by the back key.
 */
package app.scanner;

import android.content.DialogInterface;

import com.journeyapps.barcodescanner.CaptureManager;

public final class CaptureCancelListener implements DialogInterface.OnCancelListener {
    public final CaptureManager capture;

    public CaptureCancelListener(CaptureManager captureManager) {
        this.capture = captureManager;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        capture.a.finish();
    }
}
