/*
 * Screen action carrying a page number; data class gives value equality.
 */
package go.productlist

data class LoadPage(val pageNumber: Int) : ScreenAction()
