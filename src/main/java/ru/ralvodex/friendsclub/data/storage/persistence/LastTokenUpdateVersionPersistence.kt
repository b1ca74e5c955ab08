/*
 * Declares a token update version contract that has no members.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface LastTokenUpdateVersionPersistence
