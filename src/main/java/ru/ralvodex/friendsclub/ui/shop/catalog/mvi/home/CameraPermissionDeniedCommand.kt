/*
 * On camera permission denial, marks the camera permission as already asked in the presenter's
 * permissions persistence and returns no action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl

class CameraPermissionDeniedCommand(
    val presenter: CatalogPresenter
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        (presenter.permissionsPersistence as PermissionsPersistenceImpl).markCameraPermissionAsked()
        return null
    }
}
