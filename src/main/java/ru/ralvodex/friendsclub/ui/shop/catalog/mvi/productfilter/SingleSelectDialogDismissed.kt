/*
 * Singleton action with no data, unlike the submitted action, which wraps a result.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

object SingleSelectDialogDismissed : ScreenAction()
