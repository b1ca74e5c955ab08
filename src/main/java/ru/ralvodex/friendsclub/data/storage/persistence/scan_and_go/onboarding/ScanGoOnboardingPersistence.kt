/*
 * Declares a contract with no members, so implementers need supply nothing.
 */
package ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding

interface ScanGoOnboardingPersistence {

}
