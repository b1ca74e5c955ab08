/*
 * Wraps a purchase history state; reduced into list, error and loading.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateList(val state: LceStateGeneric<*, *>) : ScreenAction()
