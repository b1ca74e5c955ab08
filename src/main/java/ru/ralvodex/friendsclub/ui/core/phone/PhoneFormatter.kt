package ru.ralvodex.friendsclub.ui.core.phone

/**
 * Formats a phone number for display.
 */
interface PhoneFormatter {
    fun format(phone: String): String
}
