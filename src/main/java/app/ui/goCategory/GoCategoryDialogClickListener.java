package app.ui.goCategory;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.core.utils.ControllerExtensionsKt;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.GoCategoryController;

public final class GoCategoryDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog button behaviour applies.
    public final int type;

    public final GoCategoryController controller;

    public GoCategoryDialogClickListener(GoCategoryController goCategoryController, int type) {
        this.type = type;
        this.controller = goCategoryController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The pressed button index is ignored; only the type decides the action. Type 0 calls
        // ControllerExtensionsKt.handleDialogClick and emits nothing. Any other type emits code 1015.
        switch (this.type) {
            case 0:
                ControllerExtensionsKt.handleDialogClick(this.controller);
                return;
            default:
                PublishRelay publishRelay = this.controller.events;
                ProviderHelpers.emitIntegerUnitPair(1015, Unit.INSTANCE, publishRelay);
                return;
        }
    }
}
