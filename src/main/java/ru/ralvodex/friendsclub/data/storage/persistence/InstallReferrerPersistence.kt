/*
 * Declares an install referrer contract that has no members.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface InstallReferrerPersistence
