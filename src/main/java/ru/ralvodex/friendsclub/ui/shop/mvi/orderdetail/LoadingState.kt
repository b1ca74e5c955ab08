/*
 * Carries an LceStateGeneric with any type arguments; equal states give equal actions.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadingState(val state: LceStateGeneric<*, *>) : Action()
