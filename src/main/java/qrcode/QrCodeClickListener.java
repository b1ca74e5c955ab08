/*
 * Forwards a click on a QR code list item, together with the controller and the clicked view, to
 * one of six static helpers on QrCodeEpoxyController.
 */
package qrcode;

import android.view.View;

import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.list.QrCodeEpoxyController;

// Routes a click to the controller's click handler selected by id.
public final class QrCodeClickListener implements View.OnClickListener {
    public final int id;
    public final QrCodeEpoxyController controller;

    public QrCodeClickListener(QrCodeEpoxyController qrCodeEpoxyController, int i) {
        this.id = i;
        this.controller = qrCodeEpoxyController;
    }

    @Override
    public final void onClick(View view) {
        // The id is fixed at construction, so one listener instance always calls the same helper.
        switch (this.id) {
            case 0:
                QrCodeEpoxyController.buildControllerModels$lambda$20(this.controller, view);
                return;
            case 1:
                QrCodeEpoxyController.buildControllerModels$lambda$21(this.controller, view);
                return;
            // Ids map to helpers out of numeric order: id 2 calls lambda$9 and id 3 calls
            // lambda$7.
            case 2:
                QrCodeEpoxyController.buildControllerModels$lambda$9(this.controller, view);
                return;
            case 3:
                QrCodeEpoxyController.buildControllerModels$lambda$7(this.controller, view);
                return;
            case 4:
                QrCodeEpoxyController.buildControllerModels$lambda$18(this.controller, view);
                return;
            // Any id other than 0 to 4, negatives included, calls lambda$29.
            default:
                QrCodeEpoxyController.buildControllerModels$lambda$29(this.controller, view);
                return;
        }
    }
}
