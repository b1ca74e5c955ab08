/*
 * A view click listener for the geo dialog that dismisses it and then passes TRUE for id 0 or
 * FALSE otherwise to the dialog's confirm callback.
 */
package app.shopselect;

import android.view.View;

import com.selsalix.ui_price_checker.shop_select.GeoDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GeoDialogClickListener implements View.OnClickListener {

    // 0 reports TRUE to the callback, anything else reports FALSE.
    public final int id;
    public final GeoDialog dialog;

    public GeoDialogClickListener(GeoDialog geoDialog, int id) {
        this.id = id;
        this.dialog = geoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        GeoDialog geoDialog = this.dialog;
        if (i == 0) {
            geoDialog.dismiss();
            // The callback is fetched after dismiss and may be null, in which case the dialog
            // simply closes with no callback.
            Function1<Object, Object> callback = geoDialog.getOnConfirm();
            if (callback != null) {
                callback.invoke(Boolean.TRUE);
                return;
            }
            return;
        }
        geoDialog.dismiss();
        Function1<Object, Object> callback = geoDialog.getOnConfirm();
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }
}
