package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank

/**
 * Every field is nullable, so a null slice is a separate case from any LceStateGeneric value.
 */
data class BankBindingState(
  val addBankState: LceState<AddBankResponseDomainModel>?,
  val setDefaultBankState: LceState<SetDefaultBankResponseDomainModel>?,
  val deleteAccountBankState: LceState<DeleteBankResponseDomainModel>?,
  val banksState: LceState<GetBankListResponseDomainModel>?,
  val bindingBankState: BindingBank?,
  val phone: String?,
  val funding: LceState<String>?,
  val bankLinkageState: LceState<Unit>?
)
