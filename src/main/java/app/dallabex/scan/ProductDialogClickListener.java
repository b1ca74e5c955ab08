/*
 * Handles a click on a ProductDialog by dismissing it, and for kind 0 also runs the dialog's
 * primary action callback.
 */
package app.dallabex.scan;

import android.view.View;

import com.selsalix.ui_price_checker.shop_scan.ProductDialog;

public final class ProductDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ProductDialog dialog;

    public ProductDialogClickListener(ProductDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The dismiss is requested before the callback runs; when no callback is set, only
                // the dismiss happens.
                dialog.dismiss();
                ScannerLazyProvider primaryActionCallback = dialog.getPrimaryActionCallback();
                if (primaryActionCallback != null) {
                    primaryActionCallback.invoke();
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
