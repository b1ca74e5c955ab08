/*
 * Carries the phone filled flag; both mapper classes use kind 8.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

internal data class UpdatePhoneFilled(val isFilled: Boolean): ScreenAction()
