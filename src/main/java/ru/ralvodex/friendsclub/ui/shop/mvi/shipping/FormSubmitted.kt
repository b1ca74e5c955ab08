/*
 * Action carrying the form submission state as a star-projected LceStateGeneric.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class FormSubmitted(
    val state: LceStateGeneric<*, *>
) : Action()
