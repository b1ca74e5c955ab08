/*
 * Action wrapping a star-projected LceStateGeneric; readers must cast its types.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ServiceState(
    val state: LceStateGeneric<*, *>
) : ScreenAction()
