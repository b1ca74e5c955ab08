/*
 * Lists the three kinds a transaction notification can be tagged with.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

enum class TransactionalNotificationType {
    PLAIN,
    RATE,
    COUPON
}
