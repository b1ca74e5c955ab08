/*
 * ScreenAction carrying the sale whose details should be shown.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

import ru.ralvodex.friendsclub.domain.entities.sale.ISale

internal data class ShowDetails(val sale: ISale) : ScreenAction()
