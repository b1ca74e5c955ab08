/*
 * Carries the personal data checkbox value; both mapper classes use kind 0.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

internal data class UpdatePersonalDataChecked(val isChecked: Boolean): ScreenAction()
