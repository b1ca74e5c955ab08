package ru.ralvodex.friendsclub.data.storage.persistence

/**
 * Declares no members; this file holds the type alone.
 */
interface OverloadPersistence
