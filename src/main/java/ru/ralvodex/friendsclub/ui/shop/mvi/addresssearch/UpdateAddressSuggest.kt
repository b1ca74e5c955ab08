/*
 * Screen action wrapping an LceStateGeneric whose two type arguments are star-projected.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class UpdateAddressSuggest(val addressSuggest: LceStateGeneric<*, *>) : ScreenAction()
