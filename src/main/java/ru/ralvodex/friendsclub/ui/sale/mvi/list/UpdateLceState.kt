/*
 * Screen action wrapping an LceState parameterised with Sales, compared by value.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.sale.Sales

data class UpdateLceState(val state: LceState<Sales>) : ScreenAction()
