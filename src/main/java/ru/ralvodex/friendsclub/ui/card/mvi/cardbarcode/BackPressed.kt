/*
 * A stateless screen action that signals a back press on the card barcode screen.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object BackPressed : ScreenAction()
