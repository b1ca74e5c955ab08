/*
 * Marker type with no members, implemented by ShownStoriesPersistenceImpl.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface ShownStoriesPersistence
