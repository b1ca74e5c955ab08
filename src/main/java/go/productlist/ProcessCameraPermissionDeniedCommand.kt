/*
 * Command that records in permissions persistence that the camera permission was asked, then
 * returns null, so no screen action follows.
 */
package go.productlist

import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl

class ProcessCameraPermissionDeniedCommand(
    private val presenter: GoProductListPresenter
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        (presenter.permissionsPersistence as PermissionsPersistenceImpl).markCameraPermissionAsked()
        return null
    }
}
