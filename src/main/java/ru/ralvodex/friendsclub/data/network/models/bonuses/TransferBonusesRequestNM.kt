/*
 * Holds a bonus transfer request: a transfer value and method as strings, and a Float sum.
 */
package ru.ralvodex.friendsclub.data.network.models.bonuses

class TransferBonusesRequestNM(
  val transfer_value: String,
  val sum: Float,
  val transfer_method: String
)
