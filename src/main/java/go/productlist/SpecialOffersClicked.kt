package go.productlist

/**
 * The list keeps order and duplicates; the selection is a Set without them.
 */
data class SpecialOffersClicked(
	val filterSubcategories: List<SortingItemToSubcategory>,
	val selectedSubcategories: Set<SortingItemToSubcategory>
) : ScreenAction()
