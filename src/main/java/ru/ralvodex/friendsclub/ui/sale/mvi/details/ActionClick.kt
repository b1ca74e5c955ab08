/*
 * A data-free ScreenAction; as an object, every dispatch reuses one instance.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

object ActionClick : ScreenAction()
