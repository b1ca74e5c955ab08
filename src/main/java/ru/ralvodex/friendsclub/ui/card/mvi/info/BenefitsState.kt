/*
 * Info screen action wrapping a benefits load state, type parameters unchecked.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class BenefitsState(val lceState: LceStateGeneric<*, *>) : ScreenAction()
