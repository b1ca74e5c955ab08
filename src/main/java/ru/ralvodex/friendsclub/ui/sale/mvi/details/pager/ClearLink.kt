/*
 * Declares a stateless singleton ScreenAction visible only within its module.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

internal object ClearLink : ScreenAction()
