/*
 * Action wrapping a PersonalPromotion load state as LceStateGeneric; the star-projected second
 * type argument accepts any type.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion

internal data class UpdatePersonalPromotion(val personalPromotionState: LceStateGeneric<PersonalPromotion, *>) : Action()
