/*
 * Declares a launch contract that has no members.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface LaunchPersistence
