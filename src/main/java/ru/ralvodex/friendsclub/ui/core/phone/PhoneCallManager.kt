package ru.ralvodex.friendsclub.ui.core.phone

/**
 * Starts a phone call to the support line.
 */
interface PhoneCallManager {

    fun makeCall()
}
