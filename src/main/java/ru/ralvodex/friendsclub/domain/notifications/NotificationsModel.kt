/*
 * Type under which the notifications model is exposed; it declares no members.
 */
package ru.ralvodex.friendsclub.domain.notifications

interface NotificationsModel {

}
