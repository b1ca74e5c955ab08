/*
 * Object ScreenAction without a payload, so one instance is shared by all uses.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object WalletBannerClick : ScreenAction()
