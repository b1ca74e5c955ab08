package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

internal class ProcessCameraPermissionDeniedCommand(
    val presenter: GoCatalogPresenter
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Only records the camera permission as asked and returns no screen action.
        presenter.permissionsPersistence.markCameraPermissionAsked()
        return null
    }
}
