/*
 * Keeps a barcode search presenter reference and declares no behavior.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch

class ActionsReducer(
  private val presenter: BarcodeSearchPresenter
) {

}
