/*
 * Screen action with no data; one shared singleton instance, compared by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

object MultiSelectDialogDismissed : ScreenAction()
