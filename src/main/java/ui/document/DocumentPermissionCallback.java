/*
 * Reports the outcome of a storage permission request to the DocumentWalletController by pushing
 * event 8 with DENIED or GRANTED onto its events relay. The action number chosen at construction
 * decides which, and DocumentDownloadListener builds one of each.
 */
package ui.document;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.document.mvi.document.DocumentWalletController;
import ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentScreen;

public final class DocumentPermissionCallback implements Function0<Unit> {

    // 0 reports the permission as denied, anything else as granted
    public final int action;
    public final DocumentWalletController controller;

    public DocumentPermissionCallback(
            DocumentWalletController controller,
            int action
    ) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final Unit invoke() {
        // Any value other than 0, including negatives, is reported as GRANTED.
        switch (action) {
            case 0:
                controller.events.accept(new Pair<>(8, WalletDocumentScreen.PermissionState.DENIED));
                return Unit.INSTANCE;
            default:
                controller.events.accept(new Pair<>(8, WalletDocumentScreen.PermissionState.GRANTED));
                return Unit.INSTANCE;
        }
    }
}
