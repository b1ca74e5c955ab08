package go.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

/**
 * Equality compares the carried item lists element by element.
 */
data class GoToSparOnline(val items: List<ProductItem>) : ScreenAction()
