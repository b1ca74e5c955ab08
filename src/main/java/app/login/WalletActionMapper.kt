/*
 * Maps one incoming value to a wallet, settings or card action according to kind, so one class can
 * back many stream steps. Most kinds cast the input to the expected LceStateGeneric or entity and
 * wrap it. Several kinds ignore the input and return a fixed action, and kinds 5 and 16 return an
 * Observable instead of a single action. Input of the wrong type fails with ClassCastException.
 */
package app.login

import io.reactivex.Observable
import kotlin.jvm.functions.Function1
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileBenefits
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.wallet.Action
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsAction
import ru.ralvodex.friendsclub.domain.wallet.toErrorMessageDomain
import ru.ralvodex.friendsclub.ui.card.mvi.info.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.card.mvi.info.ExpandedClicked
import ru.ralvodex.friendsclub.ui.card.mvi.info.FillProfile
import ru.ralvodex.friendsclub.ui.card.mvi.info.GotoHistory
import ru.ralvodex.friendsclub.ui.card.mvi.info.GotoMore
import ru.ralvodex.friendsclub.ui.card.mvi.info.Refresh
import timber.log.Timber
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner
import ru.ralvodex.friendsclub.domain.entities.wallet.Faq
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfile
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetails

// Shared lambda body: `kind` selects which wallet or card action is produced.
class WalletActionMapper(val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(result: Any?): Any? =
    when (kind) {
      // Keeps only the first component of the pair, which must be a WalletAccountResult.
      0 -> (result as Pair<*, *>).first as WalletAccountResult
      1 -> Action.WalletUpdated(result as LceStateGeneric<WalletAccountResult, Throwable>)
      2 -> Action.UpdateResetErrors
      3 -> Action.QrCodeUpdated(result as LceStateGeneric<String, Throwable>)
      4 -> Action.WalletUpdated(result as LceStateGeneric<WalletAccountResult, Throwable>)
      5 -> {
          val walletAccountResult = result as WalletAccountResult
          // Wraps the account in a content state and emits it as a one-item Observable.
          Observable.just(Action
            .UpdateConfirmState(LceStateGeneric
              .content(walletAccountResult)))
      }
      6 -> {
          val error = result as Throwable
          // The error is converted to its domain message, and the error state's second argument is
          // null.
          Action.UpdateConfirmState(LceStateGeneric.error(error.toErrorMessageDomain(), null))
      }
      7 -> Action.AuthorizedState(result as LceStateGeneric<Boolean, Throwable>)
      8 -> Action.DoNothing
      9 -> Action.UpdateFaq(result as LceStateGeneric<List<Faq>, Throwable>)
      10 -> Action.GetRemainingOtpCodes(result as LceStateGeneric<Int, Throwable>)
      11 -> Action.UpdateBanner(result as LceStateGeneric<Banner?, Throwable>)
      12 -> Action.WalletUpdated(result as LceStateGeneric<WalletAccountResult, Throwable>)
      13 -> WalletSettingsAction.DoNothing
      14 -> WalletSettingsAction.UpdateProfileDetails(result as LceStateGeneric<KdPayProfileDetails, Throwable>)
      15 -> {
          val list= result as List<*>
          // Timber's tag applies only to the next log call on this thread, so it labels the list
          // logged on the following line; the branch then returns Unit.
          Timber.Forest.tag("Current experiments is")
          Timber.Forest.d(list.toString())
          Unit
      }
      16 -> {
          val list= result as List<*>
          // Example: for the list ["QR_4x4", "SHOW_USER_STORIES"] the Observable emits
          // UpdateExperimentsEnabledState(false, true), then UpdateStoriesState(true), then
          // UpdateFundingState(false), in that order. Matching uses contains, so each name must
          // match exactly, including case.
          val storiesEnabled=list.contains("SHOW_USER_STORIES")
          Observable.just(
          WalletSettingsAction.UpdateExperimentsEnabledState(
          list.contains("BONUS_CHANGE"),
          list.contains("QR_4x4")
          ),
          WalletSettingsAction.UpdateStoriesState(storiesEnabled),
          WalletSettingsAction.UpdateFundingState(list.contains("BANK_LINK_FUNDING"))
          )
      }
      17 -> WalletSettingsAction.GetUserInfo(result as UserInfo)
      18 -> WalletSettingsAction.UpdateProfile(result as LceStateGeneric<KdPayProfile, Throwable>)
      19 -> WalletSettingsAction.SetNeedUpdateShowInSession(result as Boolean)
      20 -> WalletSettingsAction
        .UpdateVersionInfo(result as VersionInfo)

      21 -> WalletSettingsAction.DoNothing
      22 -> WalletSettingsAction
        .UpdateWalletInfoShowInSession(result as Boolean)

      23 -> GotoHistory
      24 -> GotoMore
      25 -> Refresh
      26 -> FillProfile
      27 -> ExpandedClicked
      28 -> DeeplinkEvent(result as DeeplinkData)
      else -> {
          // Keeps status and error but replaces a ProfileBenefits response with Unit, and a null
          // response stays null. A non-null response of another type throws ClassCastException.
          val (status, response, error) = result as LceState<*>
          val type =
            if (response != null) {
                response as ProfileBenefits
                Unit
            } else {
                null
            }
          LceStateGeneric(status, type, error)
      }
    }
}
