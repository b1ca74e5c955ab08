/*
 * Records in permissions persistence that the camera permission was asked, which needs the
 * PermissionsPersistenceImpl implementation, and returns no action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl

internal class ProcessCameraPermissionDeniedCommand(
    val presenter: GoCatalogPresenter
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.permissionsPersistence as PermissionsPersistenceImpl).markCameraPermissionAsked()
        return null
    }
}
