/*
 * Singleton screen action with no payload for the wallet banner click.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

 object WalletBannerClick : ScreenAction()
