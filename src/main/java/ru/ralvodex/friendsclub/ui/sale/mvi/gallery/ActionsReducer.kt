package ru.ralvodex.friendsclub.ui.sale.mvi.gallery

/**
 * Internal to this module; it only holds the presenter passed in.
 */
internal class ActionsReducer(
    val presenter: SaleGalleryPresenter
)
