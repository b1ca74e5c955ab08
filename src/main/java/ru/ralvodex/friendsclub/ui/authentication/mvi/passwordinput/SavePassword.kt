/*
 * A data-free action; being an object, every use is the same instance.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

internal object SavePassword : ScreenAction()
