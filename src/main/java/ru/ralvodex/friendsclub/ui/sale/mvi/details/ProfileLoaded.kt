/*
 * A ScreenAction wrapping an LceStateGeneric with any type arguments, compared by value.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProfileLoaded(val state: LceStateGeneric<*, *>) : ScreenAction()
