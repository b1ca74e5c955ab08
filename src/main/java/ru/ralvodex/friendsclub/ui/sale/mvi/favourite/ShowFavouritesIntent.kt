/*
 * ScreenAction carrying the loaded Sales to display as favourites.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

import ru.ralvodex.friendsclub.domain.entities.sale.Sales

internal data class ShowFavouritesIntent(val sales: Sales) : ScreenAction()
