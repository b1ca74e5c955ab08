package ru.ralvodex.friendsclub.ui.sale.mvi.gallery

/**
 * Private to this file; it only holds the presenter passed in.
 */
private class ActionsReducer(
    val presenter: SaleGalleryPresenter
)
