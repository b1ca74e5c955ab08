/*
 * Action wrapping a LceStateGeneric with star-projected, unconstrained type arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ServiceAvailableState(val state: LceStateGeneric<*, *>) : ScreenAction()
