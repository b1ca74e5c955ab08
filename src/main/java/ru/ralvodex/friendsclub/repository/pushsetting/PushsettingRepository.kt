/*
 * A marker interface with no members, bound for injection.
 */
package ru.ralvodex.friendsclub.repository.pushsetting

interface PushsettingRepository
