/*
 * Wraps an r_2 helper as a FunctionWithThrowable over a LocationManager. The mode fixed at
 * construction picks which of r_2's two static methods runs each time apply is called.
 */
package app.location;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.r_2;

public final class LocationManagerFunction implements FunctionWithThrowable {

    // selects which of the helper's two location manager calls is applied
    public final int mode;

    public final r_2 helper;

    public LocationManagerFunction(r_2 helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public final Object apply(Object locationManager) {
        // Only mode 0 selects r_2.b, and every other value, including negatives, falls to r_2.a.
        // An argument that is not a LocationManager fails the cast with ClassCastException.
        switch (mode) {
            case 0:
                return r_2.b(helper, (LocationManager) locationManager);
            default:
                return r_2.a(helper, (LocationManager) locationManager);
        }
    }
}
