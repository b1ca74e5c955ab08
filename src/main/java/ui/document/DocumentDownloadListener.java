/*
 * Handles a WebView download request on the document wallet screen. It packs the URL, content
 * disposition and MIME type into DownloadParameters and pushes them to the controller's events
 * relay as event 9. It then reads the permission state held in the controller's stateHolder. If
 * that gives no result of 1 or 2, it requests WRITE_EXTERNAL_STORAGE with callbacks that report
 * GRANTED or DENIED back; otherwise it hands the stored permission state and download parameters
 * to handlePermission.
 */
package ui.document;

import android.webkit.DownloadListener;

import kotlin.Pair;

import ru.ralvodex.friendsclub.ui.core.utils.PermissionExtensionsKt;
import ru.ralvodex.friendsclub.ui.document.mvi.document.DocumentWalletController;
import ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentScreen;
import ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentScreen.PermissionState;
import ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentScreen.State;

public final class DocumentDownloadListener implements DownloadListener {

    public final DocumentWalletController controller;

    public DocumentDownloadListener(DocumentWalletController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDownloadStart(
            String url,
            String userAgent,
            String contentDisposition,
            String mimeType,
            long contentLength
    ) {

        WalletDocumentScreen.DownloadParameters downloadParameters = new WalletDocumentScreen.DownloadParameters(
                url,
                contentDisposition,
                mimeType
        );

        controller.events.accept(new Pair<>(9, downloadParameters));

        WalletDocumentScreen.PermissionState permissionState = null;
        DocumentWalletController documentWalletController = controller;
        WalletDocumentScreen.State state = (WalletDocumentScreen.State) documentWalletController.stateHolder;
        if (state != null) {
            permissionState = state.getPermissionState();
        }

        int i = -1;
        if (permissionState != null) {
            // The enum ordinal is mapped through a fixed table, so ordinal 0 gives 0, 1 gives 1
            // and 2 gives 2. A null state or null permission state leaves i at -1, which also
            // leads to the request below.
            i = new int[]{0, 1, 2}[permissionState.ordinal()];
        }
        // Unresolved permission: ask for it, reporting granted/denied back to the controller
        if (i != 1 && i != 2) {
            // The callback built with 1 pushes GRANTED and the one built with 0 pushes DENIED,
            // both as event 8.
            PermissionExtensionsKt.requestPermissions(
                    controller,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    new DocumentPermissionCallback(controller, 1),
                    new DocumentPermissionCallback(controller, 0)
            );
            return;
        }
        // The download parameters stored in the state are passed here, not the ones built above.
        // Nothing happens if the state or its permission state is now null.
        WalletDocumentScreen.State currentState = (WalletDocumentScreen.State) controller.stateHolder;
        if (currentState != null) {
            WalletDocumentScreen.PermissionState currentPermissionState = currentState.getPermissionState();
            if (currentPermissionState != null) {
                controller.handlePermission(currentPermissionState, currentState.getDownloadParameters());
            }
        }
    }
}
