/*
 * Data-less ScreenAction singleton, so every dispatch passes the same instance.
 */
package go.productlist

object BarcodeSearchClicked : ScreenAction()
