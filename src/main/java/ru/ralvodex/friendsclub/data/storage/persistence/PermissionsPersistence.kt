/*
 * Marker type with no members, implemented by PermissionsPersistenceImpl.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface PermissionsPersistence
