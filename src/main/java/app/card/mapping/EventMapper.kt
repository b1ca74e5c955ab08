/*
 * Turns one incoming value into a screen intent or a derived value, with the branch chosen by the
 * fixed `type`, so each instance always applies the same mapping. Some branches ignore the value
 * and return a constant intent, some wrap the cast value in an intent, and branches 3, 4, 5, 11,
 * 12 and 20 read a loading state or pair and return a Boolean, Int? or Profile?. Every cast is
 * unchecked against the input, so a value of the wrong shape for the branch throws
 * ClassCastException.
 */
package app.card.mapping

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.wallet.ErrorMessageDomain
import ru.ralvodex.friendsclub.domain.wallet.toErrorMessageDomain
import ru.ralvodex.friendsclub.ui.card.mvi.card.PelmeDorBackdropDismiss
import ru.ralvodex.friendsclub.ui.card.mvi.card.PelmeDorBackdropDoNotShowAgain
import ru.ralvodex.friendsclub.ui.card.mvi.card.NeedUpdateDismiss
import ru.ralvodex.friendsclub.ui.card.mvi.card.NeedUpdatePositiveButton
import ru.ralvodex.friendsclub.ui.card.mvi.card.Nothing
import ru.ralvodex.friendsclub.ui.card.mvi.card.RestorePinButton
import ru.ralvodex.friendsclub.ui.card.mvi.card.RestorePinDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.card.WalletBannerClick
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.AgeVerificationDialogNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.AgeVerificationDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.Back
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryViewTypeChange
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.DialogsDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.OpenCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.SearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.SectionUnavailablePositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.UserAgeValidationStateChanged

/**
 * Maps view events and states to screen intents or values; [type] selects the mapping.
 */
class EventMapper(val type: Int) : (Any) -> Any? {

    /**
     * The suppression covers branch 5, where only `Pair` itself is checked at runtime and its
     * element types are not.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): Any? = when (type) {
        // Branches that return a constant ignore `value` entirely, so any input, even one of an
        // unrelated type, is accepted.
        0 -> Nothing
        1 -> PelmeDorBackdropDismiss
        // A value that is not a Boolean fails the cast here rather than being coerced.
        2 -> PelmeDorBackdropDoNotShowAgain(value as Boolean)
        3 -> {
            // The result is true when there is no error or the error maps to anything but
            // NoInternetException; a null error gives `null !is NoInternetException`, which is
            // true.
            val error = (value as LceStateGeneric<*, *>).error as Throwable?
            error?.toErrorMessageDomain() !is ErrorMessageDomain.NoInternetException
        }
        4 -> {
            val res = value as LceStateGeneric<*, *>
            // `&&` short-circuits, so `requireContent` runs only once `isContent` holds, and only
            // a READY response gives true.
            res.isContent &&
                    (res.requireContent() as WalletAccountResult).response == WalletAccountResponse.READY
        }
        5 -> {
            // `firstOrNull` inspects only the first preview with a matching id, so a later
            // required duplicate with the same id does not make the result true.
            val (storyId, previews) = value as Pair<Int?, List<StoryPreview>>
            // true when the story with this id exists and is required
            previews.firstOrNull { it.id == storyId }?.takeIf { it.isRequired } != null
        }
        6 -> WalletBannerClick
        7 -> RestorePinButton
        8 -> RestorePinDismissed
        // The string is passed through unchanged inside the intent.
        9 -> NeedUpdatePositiveButton(value as String)
        10 -> NeedUpdateDismiss
        // Only the first element is returned and the second is ignored; a null first element comes
        // back as null.
        11 -> (value as Pair<*, *>).first as Int?
        12 -> {
            val res = value as LceStateGeneric<*, *>
            // Both conditions must hold, so a content state that carries null content still gives
            // false.
            res.isContent && res.content != null
        }
        13 -> OpenShoppingCart
        14 -> Refresh
        15 -> NewsErrorClear
        16 -> CategoryViewTypeChange
        17 -> Back
        18 -> UserAgeValidationStateChanged(value as UserAgeValidationState)
        19 -> OpenCategory(value as MainCategory)
        // Null content yields null rather than throwing, since the cast is to a nullable Profile.
        20 -> (value as LceStateGeneric<*, *>).content as Profile?
        21 -> SearchClicked
        22 -> BarcodeSearchClicked
        23 -> AgeVerificationDialogPositiveButton
        24 -> AgeVerificationDialogNegativeButton
        25 -> SectionUnavailablePositiveButton
        26 -> DialogsDismissed
        27 -> CameraPermissionGranted
        // Any `type` outside 0..28, negatives included, falls to the final branch and expects a
        // ShoppingCartLive.
        28 -> CameraPermissionDialogDismissed
        else -> ShoppingCartLiveUpdated(value as ShoppingCartLive)
    }
}
