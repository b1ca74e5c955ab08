/*
 * Action object with no data, visible only inside this module.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

internal object UpdateButtonState: ScreenAction()
