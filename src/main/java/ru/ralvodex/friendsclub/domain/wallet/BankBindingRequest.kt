/*
 * Closed set of operations a caller can ask of the bank-binding domain, so a when over
 * BankBindingRequest can be exhaustive; requests that take no arguments are singleton objects.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType

sealed class BankBindingRequest {

  /**
   * bankLinkType may be null here, unlike the add, set-default and delete requests, which require
   * one.
   */
  data class FetchBanks(val bankLinkType: BankLinkType?) : BankBindingRequest()

  data class GetBankLinkageStatus(val bankLinkId: Int) : BankBindingRequest()

  data class AddNewBank(val bankId: Int, val bankLinkType: BankLinkType, val fundingSum: String?) : BankBindingRequest()

  data class SetDefaultBank(val bankId: Int, val bankLinkType: BankLinkType) : BankBindingRequest()

  data class DeleteBank(val bankId: Int, val bankLinkType: BankLinkType) : BankBindingRequest()

  data class SaveBindingBank(
    val id: Int,
    val name: String,
    val isShow: Boolean,
    val linkId: Int?,
    val expirationTime: Long?,
  ) : BankBindingRequest()

  object FetchBindingBank: BankBindingRequest()

  object FetchPhoneNumber: BankBindingRequest()

  object GetFunding : BankBindingRequest()

}
