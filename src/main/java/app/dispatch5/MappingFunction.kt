/*
 * Converts one untyped input into one untyped output, picking the conversion from the integer
 * `arity` fixed at construction. Each branch casts the input to the type it expects and builds a
 * result: shared-account actions, member lists, wallet and bank domain objects, cashback data,
 * profile models, gaming events, booleans or a deeplink. The only state is `arity`, so a given
 * instance applies the same conversion on every call. The caller must pass the type that `arity`
 * expects, or the cast throws `ClassCastException`. For generic types only the outer class is
 * checked at runtime, so a wrong element type fails later, where the value is used.
 */
package app.dispatch5

import com.galnedex.wallet.domain.Bank
import com.galnedex.wallet.domain.BankAccountLinkageResult
import com.galnedex.wallet.domain.CashbackInfo
import com.galnedex.wallet.domain.OperationElement
import com.galnedex.wallet.domain.Operations
import com.galnedex.wallet.domain.Profile
import com.galnedex.wallet.domain.ProfileDetails
import com.galnedex.wallet.domain.UserInfo
import java.util.Optional
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.invitations.SharedAccountMemberNM
import ru.ralvodex.friendsclub.data.storage.db.models.WalletAccountResultDB
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfile
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetail
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetails
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.model.MemberModel
import ru.ralvodex.friendsclub.repository.datamappers.formatSegments
import ru.ralvodex.friendsclub.repository.datamappers.kdPay.parseCashbackInfo
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toBank
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toOperation
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toWalletAccountResult
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toWalletBanners
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.GameSelected
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.GamingActivityStarted
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.ReturnFromGamingActivity
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationResult

/**
 * Despite its name, `arity` only selects the branch. The values 0 through 28 pick a listed case,
 * and every other value, negatives included, falls to the else branch.
 */
class MappingFunction(val arity: Int) : (Any?) -> Any? {
    override fun invoke(value0: Any?): Any? {
        when (arity) {
            0 -> {
                // The cast checks only that the value is an `LceStateGeneric`, not its type
                // arguments.
                val value = value0 as LceStateGeneric<InvitationResult, Throwable>
                return ModelSharedAccountImpl.Action.InviteAction(value)
            }
            1 -> {
                val value = value0 as Int
                return ModelSharedAccountImpl.Action.UpdateUnreadNotificationsCount(value)
            }
            2 -> {
                // The cast only checks that the input is an `LceStateGeneric`. Its loading,
                // content and error are ignored, so any state, for example an error, resets the
                // unread count to 0.
                value0 as LceStateGeneric<*, *>
                return ModelSharedAccountImpl.Action.UpdateUnreadNotificationsCount(0)
            }
            3 -> {
                val value = value0 as LceStateGeneric<*, Throwable>
                // The state is rebuilt with the same loading flag and error, but its content
                // becomes `Unit` when present and null when absent. The caller learns that
                // acceptance finished without receiving the payload.
                return ModelSharedAccountImpl.Action.UpdateAcceptInvitationState(
                    result = LceStateGeneric(
                        value.isLoading,
                        value.content?.let { Unit },
                        value.error
                    )
                )
            }
            4 -> {
                val value = value0 as List<SharedAccountMemberNM>
                return value.map {
                    // `id` uses `!!`, so one member with a null id throws `NullPointerException`
                    // and the whole list fails. Other null fields become an empty string or false,
                    // and a card number that formats to null becomes an empty string.
                    MemberModel(
                        id = it.id!!,
                        phoneNumber = it.phone_number ?: "",
                        memberName = it.full_name ?: "",
                        isMyCard = it.is_my_card ?: false,
                        isMainCard = it.is_main ?: false,
                        cardNumber = it.card_number.formatSegments() ?: ""
                    )
                }
            }
            5 -> {
                val value = value0 as List<Bank>
                // Branch 8 performs the same conversion. Each `Bank` is mapped one to one through
                // `toBank`, so order and size are kept.
                return value.map(Bank::toBank)
            }
            6 -> {
                val value = value0 as WalletAccountResultDB
                // The stored record's `walletAccountResult` is returned as it is, without
                // conversion.
                return value.walletAccountResult
            }
            7 -> {
                val value = value0 as Optional<BankAccountLinkageResult>
                // An empty `Optional` stays empty. A present value becomes the domain linkage
                // result, and a null `link` stays null rather than failing.
                return if (value.isPresent) {
                    val value = value.get()
                    Optional.of(
                        ru.ralvodex.friendsclub.domain.entities.wallet.BankAccountLinkageResult(
                            link = value.link?.let {
                                // `id`, `url` and `expireTimeout` are copied unchanged into the
                                // domain link.
                                ru.ralvodex.friendsclub.domain.entities.wallet.BankLink(
                                    id = it.id,
                                    url = it.url,
                                    expireTimeout = it.expireTimeout
                                )
                            }
                        )
                    )
                } else {Optional.empty()}
            }
            8 -> {
                val value = value0 as List<Bank>
                return value.map(Bank::toBank)
            }
            9 -> {
                val value = value0 as Operations
                // Each element goes through the same `toOperation` used by branch 10. `prevCursor`
                // and `nextCursor` pass through untouched, so paging state survives the
                // conversion.
                return ru.ralvodex.friendsclub.domain.entities.wallet.Operations(
                    operations = value.operations.map(OperationElement::toOperation),
                    prevCursor = value.prevCursor,
                    nextCursor = value.nextCursor
                )
            }
            10 -> {
                val value = value0 as OperationElement
                return value.toOperation()
            }
            11 -> {
                val value = value0 as CashbackInfo
                // Branch 12 is identical; both delegate the whole mapping to `parseCashbackInfo`.
                return parseCashbackInfo(value)
            }
            12 -> {
                val value = value0 as CashbackInfo
                return parseCashbackInfo(value)
            }
            13 -> {
                val value = value0 as WalletAccountResultDB
                // The flag is false here, for a result read from the stored record. Branch 15
                // pairs a domain result with true, so a consumer can tell which path produced the
                // pair.
                return Pair(first = value.walletAccountResult, second = false)
            }
            14 -> {
                val value = value0 as com.galnedex.wallet.domain.WalletAccountResult
                // Branches 16, 17 and 20 apply this same `toWalletAccountResult` conversion to the
                // same input type.
                return value.toWalletAccountResult()
            }
            15 -> {
                val value = value0 as WalletAccountResult
                return Pair(first = value, second = true)
            }
            16 -> {
                val value = value0 as com.galnedex.wallet.domain.WalletAccountResult
                return value.toWalletAccountResult()
            }
            17 -> {
                val value = value0 as com.galnedex.wallet.domain.WalletAccountResult
                return value.toWalletAccountResult()
            }
            18 -> {
                val value = value0 as WalletAccountResult
                // This is a predicate, true only when a banner exists. It pairs with branch 19.
                return value.banner != null
            }
            19 -> {
                val value = value0 as WalletAccountResult
                // `!!` throws `NullPointerException` when there is no banner. Only values that
                // pass branch 18 are safe inputs.
                return value.banner!!
            }
            20 -> {
                val value = value0 as com.galnedex.wallet.domain.WalletAccountResult
                return value.toWalletAccountResult()
            }
            21 -> {
                val value = value0 as UserInfo
                // The `when` covers `Exists`, which carries `userId` over, and the `NotExists`
                // object, which maps to its domain counterpart.
                return when (value) {

                    is UserInfo.Exists -> {
                        ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo.Exists(userId = value.userId)
                    }
                    UserInfo.NotExists -> ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo.NotExists

                }
            }
            22 -> {
                val value = value0 as Profile
                // Optional parts are handled separately. A null `registrationProgress`, button or
                // action stays null, while null `steps` becomes an empty list, so a present
                // progress always has a list. The action type is resolved from its raw value
                // through `getByItemName`.
                return KdPayProfile(
                    phone = value.phone,
                    banners = value.banners.toWalletBanners(),
                    registrationProgress = value.registrationProgress?.let {
                        ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress(
                            name = it.name,
                            title = it.title,
                            steps = it.steps?.map { step ->
                                ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress.Step(
                                    number = step.number,
                                    isFinished = step.isFinished,
                                    description = step.description,
                                    button = step.button?.let { button ->
                                        ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress.Button(
                                            text = button.text,
                                            action = button.action?.let { action ->
                                                ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress.Action(
                                                    type = ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress.ActionType.getByItemName(
                                                        action.type
                                                    ),
                                                    value = action.value
                                                )
                                            }
                                        )
                                    }
                                )
                            } ?: emptyList()
                        )
                    }
                )
            }
            23 -> {
                val value = value0 as List<Any?>
                // Any non-empty list gives true, so `[x]` returns true and `[]` returns false. The
                // element type is never checked.
                return value.isNotEmpty()
            }
            24 -> {
                val value = value0 as ProfileDetails
                return KdPayProfileDetails(
                    details = value.details.map {
                        KdPayProfileDetail(
                            id = it.id,
                            label = it.label,
                            value = it.value
                        )
                    }
                )
            }
            25 -> {
                val value = value0 as String
                // The selected game string is wrapped unchanged into the event.
                return GameSelected(value)
            }
            26 -> {
                // A `Unit` input is only checked, and the fixed `GamingActivityStarted` object is
                // returned every time. Branch 27 does the same for `ReturnFromGamingActivity`.
                value0 as Unit
                return GamingActivityStarted
            }
            27 -> {
                value0 as Unit
                return ReturnFromGamingActivity
            }
            28 -> {
                val value = value0 as DeeplinkData
                // Only the `deeplink` property is returned; the rest of `DeeplinkData` is dropped.
                return value.deeplink
            }
            else -> {
                val value = value0 as LceStateGeneric<*, Unit>
                // True only when the state reports content and that content is non-null. A loading
                // or error state, or content that is null, gives false.
                return value.isContent && value.content != null
            }
        }
    }
}
