/*
 * An Action carrying one Sale, with data-class equality and copy.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import ru.ralvodex.friendsclub.domain.entities.sale.Sale

data class OpenDetailsAction(val sale: Sale) : Action()
