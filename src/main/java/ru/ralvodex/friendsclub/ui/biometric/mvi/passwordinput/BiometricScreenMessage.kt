/*
 * Action carrying a MessageState; as a data class, equal states compare equal.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.messagestate.MessageState

data class BiometricScreenMessage(val state: MessageState) : ScreenAction()
