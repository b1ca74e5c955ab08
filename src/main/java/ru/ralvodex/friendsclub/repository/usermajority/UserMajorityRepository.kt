package ru.ralvodex.friendsclub.repository.usermajority

/**
 * Declares no members; it only serves as the binding key for the implementation.
 */
interface UserMajorityRepository
