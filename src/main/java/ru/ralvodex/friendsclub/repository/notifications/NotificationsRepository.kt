/*
 * An empty interface, bound to NotificationsRepositoryImpl by the notifications bindings.
 */
package ru.ralvodex.friendsclub.repository.notifications

interface NotificationsRepository {

}
