/*
 * Action wrapping a load-state value with any LceStateGeneric type arguments.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateLceState(val lce: LceStateGeneric<*, *>) : ScreenAction()
