/*
 * Declares no members; UserMajorityPersistenceImpl implements it for binding by this type.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface UserMajorityPersistence
