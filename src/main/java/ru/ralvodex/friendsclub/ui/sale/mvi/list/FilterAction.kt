/*
 * Screen action that carries the chosen Filter and is compared by value.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import ru.ralvodex.friendsclub.domain.entities.sale.Filter

data class FilterAction(val filter: Filter) : ScreenAction()
