/*
 * Pairs each cashback scenario with a lowercase string item name.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.cashback

enum class CashbackScenario(
  val itemName: String
) {
  MAIN_SCREEN_KD_PAY("main_screen_kd_pay"),
  OPERATION_HISTORY("operation_history")
}
