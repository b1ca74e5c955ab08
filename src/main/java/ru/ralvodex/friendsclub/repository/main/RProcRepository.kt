/*
 * Marker interface with no members, used as the DI binding key.
 */
package ru.ralvodex.friendsclub.repository.main

interface RProcRepository {

}
