/*
 * Marker type with no members; SessionPersistenceImpl receives PurchaseListPersistenceImpl under
 * it.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface PurshaseListPersistence
