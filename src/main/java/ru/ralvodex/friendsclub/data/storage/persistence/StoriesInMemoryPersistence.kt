/*
 * Declares no members; StoriesInMemoryPersistenceImpl implements it so it can be bound by this
 * type.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface StoriesInMemoryPersistence
