/*
 * Holds one state per bank-binding operation; most fields are LceStateGeneric with star-projected
 * type arguments, so readers must cast the payloads. Every field is nullable.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank

data class BankBindingState(
  val addBankState: LceStateGeneric<*, *>?,
  val setDefaultBankState: LceStateGeneric<*, *>?,
  val deleteAccountBankState: LceStateGeneric<*, *>?,
  val banksState: LceStateGeneric<*, *>?,
  val bindingBankState: BindingBank?,
  val phone: String?,
  val funding: LceStateGeneric<*, *>?,
  val bankLinkageState: LceStateGeneric<*, *>?
)
