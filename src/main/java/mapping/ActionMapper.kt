/*
 * Turns an incoming value into a screen action or a derived flag, with the case chosen by an
 * integer kind, for use as a mapper function. Each kind casts p1 to the type it expects, so a
 * value of the wrong type throws a ClassCastException. Several kinds ignore p1 and return a
 * constant action. The uncheckedCast helper passes star-projected LceState values to constructors
 * that need a concrete type argument.
 */
package mapping

import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.profile.BonusesTransferModelImpl
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.AuthorizedClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.FavAction
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.UpdateIsAuthorized
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.UpdatePersonalPromotion
import ru.ralvodex.friendsclub.ui.wallet.mvi.information.ScreenActions
import ru.ralvodex.friendsclub.domain.entities.bonuses.BalanceResponse
import ru.ralvodex.friendsclub.domain.entities.bonuses.BonusesTransferResult
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferItem

/** Unchecked cast whose target type is taken from the call site. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.uncheckedCast(): T = this as T

/**
 * kind is fixed at construction. Values outside 0..28 fall to the final branch, which behaves
 * exactly like kind 28.
 */
class ActionMapper(private val kind : Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (kind){
            // Kind 0 only checks that p1 is a PersonalPromotion and returns it unchanged.
            0 -> (p1 as PersonalPromotion)
            // Gives true only when promotions and banners are both non-null and banners has at
            // least one element. A null at either step gives false rather than null, because of
            // the == true comparison.
            1 -> (p1 as PersonalPromotion).promotions?.banners?.isNotEmpty() == true
            2 -> UpdatePersonalPromotion(p1 as LceState<PersonalPromotion>)
            3 -> (p1 as LceState<*>).isContent
            // A null or false content yields false, so UpdateIsAuthorized always receives a plain
            // Boolean.
            4 -> UpdateIsAuthorized((p1 as LceState<Boolean>).content == true)
            5 -> FavAction(p1 as Sale)
            // Kinds 6, 7, 8 and 11 ignore p1 and return a constant action.
            6 -> AuthorizedClicked
            7 -> ScreenActions.BackButton
            8 -> ScreenActions.Support
            9 -> ScreenActions.FaqActionClicked(p1 as Int)
            10 -> ScreenActions.DescriptionItemToggle(p1 as Int)
            11 -> ScreenActions.Refresh
            // The type argument is erased, so only the outer LceState class is checked. A content
            // of the wrong type only fails later, when it is read.
            12 -> ScreenActions.UpdateFaq((p1 as LceState<*>).uncheckedCast())
            13 -> ProductScreenModelImpl.Action.GetProductFromBucket((p1 as LceState<*>).uncheckedCast())
            // Kinds 14 and 16 to 19 all return the product-screen DoNothing, and p1 is neither
            // cast nor inspected.
            14 -> ProductScreenModelImpl.Action.DoNothing
            15 -> ProductScreenModelImpl.Action.GetAllUserBuckets((p1 as LceState<*>).uncheckedCast())
            16 -> ProductScreenModelImpl.Action.DoNothing
            17 -> ProductScreenModelImpl.Action.DoNothing
            18 -> ProductScreenModelImpl.Action.DoNothing
            19 -> ProductScreenModelImpl.Action.DoNothing
            // Kinds 20 to 24 cast p1 to generic LceState types. Erasure means only the outer class
            // is checked, not the content or error types.
            20 -> BonusesTransferModelImpl.Action.SetTransferState(p1 as LceStateGeneric<List<TransferItem>, Throwable>)
            21 -> BonusesTransferModelImpl.Action.SetResendCodeState(p1 as LceStateGeneric<BonusesTransferResult, Throwable>)
            22 -> BonusesTransferModelImpl.Action.SetConfirmTransferState(p1 as LceStateGeneric<BalanceResponse, Throwable>)
            23 -> BonusesTransferModelImpl.Action.SetCheckContact(p1 as LceState<Unit>)
            24 -> BonusesTransferModelImpl.Action.SetSendTransferState(p1 as LceStateGeneric<BonusesTransferResult, Throwable>)
            // Kind 25 returns the profile DoNothing without looking at p1.
            25 -> ProfileModelImpl.Action.DoNothing
            26 -> ProfileModelImpl.Action.SetGetProfileState((p1 as LceState<*>).uncheckedCast())
            27 -> ProfileModelImpl.Action.SetAttachCardState(p1 as LceStateGeneric<Unit, Throwable>)
            28 -> ProfileModelImpl.Action.SetGetCardState(p1 as LceStateGeneric<Card, Throwable>)
            else -> ProfileModelImpl.Action.SetGetCardState(p1 as LceStateGeneric<Card, Throwable>)
        }
    }
}
