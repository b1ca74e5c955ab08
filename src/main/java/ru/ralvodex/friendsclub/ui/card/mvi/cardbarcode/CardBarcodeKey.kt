/*
 * A parcelable screen key that carries fromKdTabs, which the barcode controller reads back for its
 * QR-button events, and that creates that controller.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class CardBarcodeKey(
    @JvmField
    val fromKdTabs: Boolean
) : ScreenKey() {

    override fun createController(): Controller = CardBarcodeController()
}
