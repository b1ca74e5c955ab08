/*
 * Pairs each cashback source, including UNDEFINED, with a lowercase string item name.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.cashback

enum class CashbackSource(
  val itemName: String
) {
  MAIN_SCREEN_KD_PAY("main_screen_kd_pay"),
  UNDEFINED("undefined")
}
