package ru.ralvodex.friendsclub.domain.main

/**
 * Has no members, so requests and state are reached only through RProcModelImpl.
 */
interface RProcModel {
}
