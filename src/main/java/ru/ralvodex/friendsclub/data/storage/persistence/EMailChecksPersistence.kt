/*
 * Declares an email-check contract that has no members.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface EMailChecksPersistence {
}
