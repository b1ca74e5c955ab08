/*
 * Marker type with no members, implemented by PushPersistenceImpl.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface PushPersistence
