/*
 * Ends a barcode capture session when run, acting through the CaptureManager's member a. Kind
 * selects one of two ways of ending it.
 */
package app.scanner;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.journeyapps.barcodescanner.CaptureManager;

public final class CaptureTimeoutRunnable implements Runnable {
    public final CaptureManager manager;
    public final int kind;

    public CaptureTimeoutRunnable(CaptureManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Kind 0 only logs and finishes. Any other kind first sets a RESULT_CANCELED result whose
        // SCAN intent carries TIMEOUT true, then calls manager.a().
        switch (kind) {
            case 0:
                Log.d("CaptureManager", "Finishing due to inactivity");
                manager.a.finish();
                return;
            default:
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("TIMEOUT", true);
                manager.a.setResult(Activity.RESULT_CANCELED, intent);
                manager.a();
        }

    }
}
