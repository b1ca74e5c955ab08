/*
 * Action subclass carrying an LceStateGeneric with any type arguments, compared by value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class FormSubmitted(val state: LceStateGeneric<*, *>): Action()
