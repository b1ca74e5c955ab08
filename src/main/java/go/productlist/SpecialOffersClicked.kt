/*
 * Carries the offered subcategories as a list and the selected ids as a Set, so selections hold no
 * duplicates.
 */
package go.productlist

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities.SpecialOffersSimpleCategoryUi
data class SpecialOffersClicked(
	val filterSubcategories: List<SpecialOffersSimpleCategoryUi>,
	val selectedSubcategories: Set<String>
) : ScreenAction()
