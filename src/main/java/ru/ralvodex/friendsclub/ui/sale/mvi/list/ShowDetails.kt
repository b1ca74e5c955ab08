/*
 * Screen action carrying one ISale; as a data class, it compares by value.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import ru.ralvodex.friendsclub.domain.entities.sale.ISale

data class ShowDetails(val model: ISale): ScreenAction()
