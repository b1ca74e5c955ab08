/*
 * Declares a member-less type that the storage module binds to its implementation.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface CardPersistence {
}
