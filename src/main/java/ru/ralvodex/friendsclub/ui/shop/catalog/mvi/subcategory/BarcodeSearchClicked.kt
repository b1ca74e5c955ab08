/*
 * A singleton ScreenAction with no payload, raised by the barcode search click.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object BarcodeSearchClicked : ScreenAction()
