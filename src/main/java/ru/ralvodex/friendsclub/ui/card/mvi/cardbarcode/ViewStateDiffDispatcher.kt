/*
 * Holds a CardBarcodeController assigned after construction; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

class ViewStateDiffDispatcher {
    lateinit var controller: CardBarcodeController
}
