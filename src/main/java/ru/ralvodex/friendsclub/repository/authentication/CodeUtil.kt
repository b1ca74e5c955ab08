/*
 * Marker type with no members, which callers cast to CodeUtilImpl.
 */
package ru.ralvodex.friendsclub.repository.authentication

interface CodeUtil
