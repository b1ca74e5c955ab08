/*
 * Declares an experiments contract that has no members.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface ExperimentsPersistence
