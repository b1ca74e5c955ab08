/*
 * Carries selected category ids as a Set, so duplicate ids collapse to one.
 */
package go.productlist

data class SpecialOffersCategoriesSelected(val selectedCategories: Set<String>): ScreenAction()
