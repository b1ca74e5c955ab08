/*
 * Singleton action; inside this package the simple name Nothing resolves here and shadows
 * kotlin.Nothing unless fully qualified.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

object Nothing : ScreenAction()
