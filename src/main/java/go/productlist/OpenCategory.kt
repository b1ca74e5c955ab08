/*
 * Screen action carrying one SimpleCategory; equality follows that category.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory

data class OpenCategory(val category: SimpleCategory) : ScreenAction()
