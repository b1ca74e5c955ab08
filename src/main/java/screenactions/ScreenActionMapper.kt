/*
 * Turns one untyped value into the result chosen by selector, acting as a one-argument function.
 * The lowest selectors handle banners, error logging and loyalty-status parsing. The rest either
 * build the account-binding screen's ScreenAction values from the input or return fixed actions
 * that ignore it. Each branch casts p1 to its own expected type, so every caller must pair a
 * selector with a matching value. Selectors not listed, negatives included, fall through to the
 * close-button action.
 */
package screenactions

import io.reactivex.Single
import kotlin.Pair
import kotlin.jvm.functions.Function1
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.wallet.LoyaltyStatusDescriptionNM
import ru.ralvodex.friendsclub.domain.banners.BannersModelImpl
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel
import ru.ralvodex.friendsclub.domain.entities.profile.Advantage
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.ScreenAction
import timber.log.Timber

class ScreenActionMapper(val selector: Int) : Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            // groupBy keeps keys in the order they first appear, so groups follow the input's
            // first occurrences rather than sorted priority. For example, priorities [2, 1, 2]
            // give both 2s, in shuffled order, followed by the 1.
            0 -> {
                // Shuffles banners within each priority group, keeping the groups in order
                (p1 as List<BannerModel>).groupBy { it.priority }.mapValues { it.value.shuffled() }.flatMap { it.value }.let {
                    // The shuffle runs eagerly when this branch runs. The Single only carries the
                    // finished list, so subscribing again does not reshuffle.
                    Single.just(it)
                }
            }
            1 -> {
                BannersModelImpl.Action.UpdateBannersState(p1 as LceState<List<BannerModel>>)
            }
            2 -> {
                // Logs the throwable at error level and yields Unit, so the caller gets no action
                // value from this selector.
                Timber.e(p1 as Throwable?)
            }
            3 -> {
                // Builds one Advantage from the status name and its advantages block. Each raw
                // item's params are searched by position, taking the first match's value for
                // left_icon, header and footer, or null when that position is absent.
                with (p1 as LoyaltyStatusDescriptionNM) {
                    Advantage(data.status.name, data.status.advantages.title, data.status.advantages.description,
                        data.status.advantages.items.map { rawItem ->
                            Advantage.AdvantageItem(
                                rawItem.id,
                                rawItem.number,
                                rawItem.params.find { it.position == "left_icon" }?.value,
                                rawItem.params.find { it.position == "header" }?.value,
                                rawItem.params.find { it.position == "footer" }?.value
                            )
                        })
                }
            }
            4 -> {
                ScreenAction.UrlOpenedResult(p1 as Boolean)
            }
            5 -> {
                ScreenAction.FinishBankLinkingBlocker
            }
            6 -> {
                (p1 as LceState<Profile>).content
            }
            7 -> {
                // Returns true whatever p1 holds.
                true
            }
            8 -> {
                ScreenAction.ProfileLoaded(p1 as Profile)
            }
            9 -> {
                with (p1 as Pair<String,Int>) {
                    ScreenAction.SearchInput(first, second)
                }
            }
            10 -> {
                with (p1 as WalletAccountResult) {
                    // Selectors 10 and 19 read the same bankLinkType from WalletAccountResult, but
                    // 10 wraps it in FetchBanksState and 19 in UpdateBankLinkType.
                    ScreenAction.FetchBanksState(bankLinkType)
                }
            }
            11 -> {
                // p1 must be a boxed Long; a boxed Int fails this cast.
                ScreenAction.UpdateTimer(p1 as Long)
            }
            12 -> {
                ScreenAction.BindingBankState(p1 as BindingBank)
            }
            13 -> {
                ScreenAction.AccountBindingNotificationDismissed
            }
            14 -> {
                // The first element's state type is unchecked, but the second element must be a
                // Bank.
                with (p1 as Pair<LceState<*>,Bank>) {
                    ScreenAction.OpenBindingBank(first, second)
                }
            }
            15 -> {
                ScreenAction.BindingBankDialogCanceled
            }
            16 -> {
                ScreenAction.BindingBankDialogDismissed
            }
            17 -> {
                ScreenAction.GetBankLinkageStatus(p1 as Int)
            }
            18 -> {
                ScreenAction.ClearButton
            }
            19 -> {
                with (p1 as WalletAccountResult) {
                    ScreenAction.UpdateBankLinkType(bankLinkType)
                }
            }
            20 -> {
                ScreenAction.NoBankDialogDismissed
            }
            21 -> {
                ScreenAction.DialogDismissed
            }
            22 -> {
                ScreenAction.ErrorDetailsButtonClicked
            }
            23 -> {
                ScreenAction.ErrorDetailsDismissed
            }
            24 -> {
                ScreenAction.TryAgainButtonClicked
            }
            25 -> {
                ScreenAction.UpdateBanksState(p1 as LceState<List<Bank>>)
            }
            26 -> {
                ScreenAction.CallUsButtonClicked
            }
            27 -> {
                // Selectors 20 and 27 produce the same NoBankDialogDismissed action.
                ScreenAction.NoBankDialogDismissed
            }
            28 -> {
                ScreenAction.BackPressed
            }
            else -> {
                // Reached for every selector other than 0 to 28.
                ScreenAction.AccountBindingErrorCloseButton
            }
        }
    }
}
