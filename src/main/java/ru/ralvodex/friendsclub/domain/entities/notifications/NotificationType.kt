/*
 * Enumerates notification kinds, with UNKNOWN declared first at ordinal zero.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

enum class NotificationType {
  UNKNOWN,
  UPDATE_REQUIRED,
  INVITATION,
  MESSAGE,
  INFORMATION,
  TRANSACTIONAL,
  SHOP
}
