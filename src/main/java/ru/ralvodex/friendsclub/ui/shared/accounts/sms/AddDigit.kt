/*
 * A ScreenAction carrying one digit character; data class equality compares that character.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

data class AddDigit(val digit: Char) : ScreenAction()
