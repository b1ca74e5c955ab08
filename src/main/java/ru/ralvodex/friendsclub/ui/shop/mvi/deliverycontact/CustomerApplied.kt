/*
 * Data-class action wrapping a Boolean and String LceStateGeneric; equality follows that state.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class CustomerApplied(
        val state: LceStateGeneric<Boolean, String>
) : Action()
