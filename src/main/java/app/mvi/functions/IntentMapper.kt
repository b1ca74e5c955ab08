/*
 * Converts one untyped value into another according to the index fixed at construction, so a
 * single class can serve as many different mapping functions in reactive chains. Each branch casts
 * its input to the type it expects. It then either extracts a field, wraps the value in a screen
 * event or state object, or ignores the input and returns a constant event. An input of the wrong
 * type for the chosen index fails with a ClassCastException. The index is read on every call and
 * never changes.
 */
package app.mvi.functions

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.sag_items.DraneVanItemNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.DraneVanNM
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.isCritical
import ru.ralvodex.friendsclub.domain.profile.PictureState
import ru.ralvodex.friendsclub.domain.shop.catalog.subcategory.SubCategoryAction
import ru.ralvodex.friendsclub.repository.datamappers.calsalio.toDraneVanItem
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpConfirmationPresenter
import ru.ralvodex.friendsclub.ui.help.mvi.main.Call
import ru.ralvodex.friendsclub.ui.help.mvi.main.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.help.mvi.main.ShowAboutApp
import ru.ralvodex.friendsclub.ui.help.mvi.main.WriteMessage
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ChangedEmailState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ChangedFirstNameState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ChangedMessageThemeState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ChangedTextState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.DismissActionPictureDialog
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.DismissTakePhotoDialog
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.GotoSuccess
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.PictureErrorMessageShowed
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.PictureGet
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SelectedImageClicked
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessage
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.TakePictureClicked
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.UpdatePictureState
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.UpdateSendMessageState
import java.io.File
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategoryList

/**
 * The index selects the branch used by every call; indexes 0 through 28 have explicit branches.
 */
class IntentMapper(val index: Int) : (Any) -> Any? {

    // Always uses mapping 1; the presenter is not kept.
    constructor(presenter: OtpConfirmationPresenter) : this(1)

    override fun invoke(i: Any): Any? {
        // Any index outside 0..28, including a negative one, reaches the else branch. That branch
        // reads the input as VersionInfo and returns true only when the version is not critical.
        return when (index) {
            // Null content yields null, while non-null content that is not a Profile throws; index
            // 11 behaves the same way.
            0 -> (i as LceState<*>).content as Profile?
            1 -> OtpConfirmationPresenter.createCountdown()
            2 -> DeeplinkEvent(i as DeeplinkData)
            3 -> Call
            4 -> WriteMessage
            5 -> ShowAboutApp
            // Copies each network bucket's fields positionally into a DraneVan, keeping list order
            // and size, so an empty list gives an empty list.
            6 -> (i as List<DraneVanNM>).map { draneVanNM->
                DraneVan(
                    draneVanNM.bucket.id,
                    draneVanNM.bucket.userId,
                    draneVanNM.bucket.shopId,
                    draneVanNM.bucket.amountPaid,
                    draneVanNM.bucket.payByBonus,
                    draneVanNM.bucket.coupons,
                    draneVanNM.bucket.provisionalAmount,
                    draneVanNM.bucket.bonusesAccrued,
                    draneVanNM.bucket.bonusesDeducted,
                    draneVanNM.bucket.friendCardId,
                    draneVanNM.bucket.orderId,
                    draneVanNM.bucket.attempt,
                    draneVanNM.bucket.payMethod,
                    draneVanNM.bucket.status,
                    draneVanNM.bucket.createTime,
                    draneVanNM.bucket.lastActionTime,
                    draneVanNM.bucket.completeTime,
                    draneVanNM.bucket.isBlocked,
                    draneVanNM.bucket.email,
                    draneVanNM.bucket.discountAmount,
                )
            }

            7 -> (i as List<DraneVanItemNM>).map(DraneVanItemNM::toDraneVanItem)

            // Wraps the whole LCE state, loading and error included, so the subcategory screen
            // sees every phase, not only content.
            8 -> SubCategoryAction.SubCategoriesUpdated(i as LceStateGeneric<SubCategoryList, Throwable>)

            // Indexes 9, 12, 13 and 14 all turn a CharSequence into an immutable String snapshot.
            9 -> (i as CharSequence).toString()

            // Yields a Boolean that is true only while the state holds content.
            10 -> (i as LceState<*>).isContent

            11 -> (i as LceState<*>).content as Profile?

            12 -> (i as CharSequence).toString()
            13 -> (i as CharSequence).toString()
            14 -> (i as CharSequence).toString()
            15 -> UpdateSendMessageState(i as LceState<Unit>)
            16 -> DismissActionPictureDialog
            17 -> DismissTakePhotoDialog
            18 -> {
                // The cast checks only that the value is a Pair, because element types are erased;
                // a non-String element fails only when the pair is read.
                val pair = i as Pair<String, String>
                SendMessage(pair.first, pair.second)
            }
            19 -> ChangedMessageThemeState(i as Int)
            20 -> ChangedEmailState(i as String)
            21 -> UpdatePictureState(i as PictureState)
            // removePrefix drops at most one leading space, so "  Ann" becomes " Ann" and "Ann"
            // stays unchanged.
            22 -> ChangedFirstNameState((i as String).removePrefix(" "))
            23 -> ChangedTextState(i as String)
            24 -> GotoSuccess
            25 -> SelectedImageClicked(i as Int)
            26 -> TakePictureClicked
            27 -> PictureGet(i as File)
            28 -> PictureErrorMessageShowed
            else -> !(i as VersionInfo).isCritical()
        }
    }
}
