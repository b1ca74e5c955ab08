/*
 * An Action wrapping one Sale; equal when the Sales are equal.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import ru.ralvodex.friendsclub.domain.entities.sale.Sale

data class FavAction(val sale: Sale) : Action()
