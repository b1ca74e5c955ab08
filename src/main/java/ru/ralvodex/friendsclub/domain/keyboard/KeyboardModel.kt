/*
 * An empty interface with no members. KeyboardModelImpl implements it.
 */
package ru.ralvodex.friendsclub.domain.keyboard

interface KeyboardModel {

}
