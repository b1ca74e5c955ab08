/*
 * Declares a contract with no members, so implementers need supply nothing.
 */
package ru.ralvodex.friendsclub.data.storage.preferences

interface SecuredAppPreferences {

}
