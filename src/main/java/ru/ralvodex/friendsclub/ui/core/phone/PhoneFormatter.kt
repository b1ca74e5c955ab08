package ru.ralvodex.friendsclub.ui.core.phone

/**
 * Declares no members, so it serves only as a type.
 */
interface PhoneFormatter {

}
