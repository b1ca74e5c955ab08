/*
 * Enumerates card issuing networks, each constant paired with a short string code such as AMEX or
 * CUP.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

enum class CardIssuingNetworkType(val type: String) {
  AMERICAN_EXPRESS("AMEX"),
  CHINA_UNION_PAY("CUP"),
  JCB("JCB"),
  VISA("VISA"),
  MASTERCARD("MASTERCARD"),
  MAESTRO("MAESTRO"),
  MIR("MIR"),
  UNKNOWN("UNKNOWN")
}
