/*
 * Holds a PasswordInputController that must be assigned before it is first read; otherwise
 * lateinit throws UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

class ViewStateDiffDispatcher {
    lateinit var controller: PasswordInputController
}
