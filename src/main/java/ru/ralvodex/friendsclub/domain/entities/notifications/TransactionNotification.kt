/*
 * Pairs an id with a transaction model and implements java.io.Serializable.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import java.io.Serializable

data class TransactionNotification(
  val id: String,
  val model: TransactionNotificationModel
) : Serializable
