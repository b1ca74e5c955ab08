/*
 * Holds a reference to the card barcode presenter and has no behavior of its own.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

class ActionsReducer(val presenter: CardBarcodePresenter)
