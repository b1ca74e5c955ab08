/*
 * Merges four values from separate sources into one wallet result, chosen by the constructor type.
 * Type 0 builds a WalletState, and type 1 yields a Boolean that decides whether a prompt may show.
 * Any other type builds the ShowOnboadrind model. Each argument is cast to its expected class, so
 * the caller must pass them in this order.
 */
package app.mvi.wiring

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfile
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.isNeedUpdated
import ru.ralvodex.friendsclub.ui.card.mvi.card.ShowOnboadrind
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.ScreenAction

class WalletStateCombiner(val type: Int) : (Any, Any, Any, Any) -> Any {
    override fun invoke(
        first: Any,
        second: Any,
        third: Any,
        fourth: Any
    ): Any {
        return when (type) {
            0 -> {
                val walletResult = first as WalletAccountResult
                val versionInfo = second as VersionInfo
                val bindingInProgressBank = third as BindingBank
                val userDetails = fourth as KdPayProfile
                // Only the registration progress of the profile is used, and the rest of
                // KdPayProfile does not reach the state.
                val registrationProgress = userDetails.registrationProgress
                ScreenAction.WalletState(walletResult, versionInfo, bindingInProgressBank, registrationProgress)
            }
            1 -> {
                val profile = first as Profile
                val eChecksNeverShowAgainState = second as Boolean
                val versionInfo = third as VersionInfo
                val needUpdateIsShown = fourth as Boolean
                // A null allowPelmeDor counts as not allowed. For example, with allowPelmeDor
                // null, the flag false and an update needed, the result is true only once the
                // update prompt has been shown.
                profile.allowPelmeDor != true && !eChecksNeverShowAgainState &&
                    (!versionInfo.isNeedUpdated() || needUpdateIsShown)
            }
            else -> {
                val authorizedState = first as Pair<*, *>
                val versionInfo = second as VersionInfo
                val needUpdateIsShown = third as Boolean
                // The fourth value is only type-checked, and its content does not reach the
                // result.
                fourth as LceStateGeneric<*, *>
                val authorized = authorizedState.first as Boolean
                // The Pair's second element may be any Number and is narrowed to an Int count.
                val count = (authorizedState.second as Number).toInt()
                ShowOnboadrind(authorized, count, versionInfo, needUpdateIsShown)
            }
        }
    }
}
