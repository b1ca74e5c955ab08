package ru.ralvodex.friendsclub.data.storage.persistence

/**
 * Declares nothing; auth state handling lives in SessionPersistenceImpl.
 */
interface SessionPersistence
