/*
 * Turns view events and state values into screen actions or small derived values, and the id fixed
 * at construction selects one mapping per instance. Ids 0, 1 and 3 produce product-card actions,
 * and most other ids produce accounts-screen actions, many of them wrapping the input. Ids 2 and 6
 * return Booleans and id 15 extracts a deeplink, so instances with those ids fit filter or
 * intermediate map steps rather than action emission. An id outside 0 to 28 falls through to
 * wrapping the input in RetryLinkBankUpdateState.
 */
package app.mapping5

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ScreenAction

// Maps view events to screen actions, selected by id.
class ScreenActionMapper(val id: Int) : Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    when (id) {
      0 -> return ScreenAction.AgeRestrictionDialogPositiveButton
      1 -> return ScreenAction.AgeRestrictionDialogNegativeButton
      // Gives true only when the LceState is not loading, which is the Boolean shape that
      // ActionMapper.test casts for.
      2 -> return !(p1 as LceState<Any>).isLoading
      3 -> return ScreenAction.AgeRestrictionDialogDismissed
      4 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.Attached
      5 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.Refresh
      // Gives true when the set holds exactly "DELETE_RECURRENT_BANK_LINK_BUTTON". The comparison
      // is case-sensitive, and an empty set gives false.
      6 -> return (p1 as Set<String>).contains("DELETE_RECURRENT_BANK_LINK_BUTTON")
      7 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.BindingBankState(p1 as BindingBank)
      8 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.AddAccount
      9 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.ClearUrl
      10 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.CheckBankLinkageStatus(p1 as BankLinkageResult)
      11 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.ClearSnackBar
      12 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.BadServerMessageDismissed
      13 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.TryAgainButton
      14 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.DefaultBankState(p1 as LceState<Any>)
      // The extracted deeplink typically feeds id 16, which wraps it in a DeeplinkEvent.
      15 -> return (p1 as DeeplinkData).deeplink
      16 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.DeeplinkEvent(p1 as Deeplink)
      // The input must be a Pair whose first value is any Number, narrowed with toInt, and whose
      // second value is a BankLinkType. For example, 3L or 3.9 both become 3. Ids 20, 21 and 23
      // unpack the same shape.
      17 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.SetDefaultClicked(((p1 as Pair<*, *>).first as Number).toInt(), p1.second as BankLinkType)
      // Unlike the Pair cases, the input here must already be a boxed Int, so a Long fails the
      // cast; id 24 has the same requirement.
      18 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.GetBankLinkageStatus(p1 as Int)
      19 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.InstructionClicked(p1 as String)
      20 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.AccountRetryBound(((p1 as Pair<*, *>).first as Number).toInt(), p1.second as BankLinkType)
      21 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.DeleteAccountBank(((p1 as Pair<*, *>).first as Number).toInt(), p1.second as BankLinkType)
      22 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.AccountDetailsDialogDismiss
      23 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.DeleteAccountConfirm(((p1 as Pair<*, *>).first as Number).toInt(), p1.second as BankLinkType)
      24 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.DeleteAccountCancel(p1 as Int)
      25 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.BankDeletedDetailsClicked
      26 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.BankDeletedMessageDismissed
      27 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.BankDeletedDetailsDismissed
      28 -> return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.DeleteBankFailedDismissed
    }
    // Reached by any id not listed above; it requires an LceState input and throws
    // ClassCastException otherwise.
    return ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction.RetryLinkBankUpdateState(p1 as LceState<Any>)
  }
}
