/*
 * Declares the user-state repository as a marker type with no members.
 */
package ru.ralvodex.friendsclub.repository.userstate

interface UserStateRepository
