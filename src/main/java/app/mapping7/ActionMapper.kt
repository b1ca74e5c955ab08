/*
 * Converts one value from an upstream stream into what a screen consumes, with the branch chosen
 * by the integer kind fixed at construction. Each branch casts the untyped input to the type it
 * expects. It then wraps it in an action or state-update object, reads one field from it, passes
 * it through, or ignores it and returns a constant. Input of another type, or null where a
 * non-null type is cast, makes the cast throw.
 */
package app.mapping7

import org.threeten.bp.LocalDate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.shop.go.Action
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.DismissError
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.ProfileInputScreen
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.ProfileInputSkip
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.SaveProfile
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateBirthday
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateFirstName
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateGender
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateInitLceState
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateOnboardingState
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateProfile
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateSaveLceState
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateSecondName
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.Back
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.OpenCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SearchClicked

// Lets the expected constructor argument decide the state's type argument.
@Suppress("UNCHECKED_CAST")
private fun <T> Any.castTo(): T = this as T

class ActionMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // castTo lets the parameter type of OrderEvaluated fix the state's type argument; the
            // element type itself is never checked.
            0      -> Action.OrderEvaluated((value as LceState<*>).castTo())
            1      -> Action.CardUnbound(value as LceStateGeneric<String, Throwable>)
            2      -> (value as ProfileInputScreen.ViewState).saveState
            // Returns the same string unchanged; only the cast can fail.
            3      -> value as String
            4      -> (value as ProfileInputScreen.ViewState).initState
            5      -> ProfileInputSkip(value as Boolean)
            6      -> UpdateFirstName(value as String)
            7      -> {
                val input = value as LceState<Profile>
                // Keeps the loading flag and error but replaces any profile with Unit. A loaded
                // profile gives content Unit and no profile gives null, so downstream only learns
                // whether content exists.
                UpdateInitLceState(LceStateGeneric(input.isLoading, input.content?.let { Unit }, input.error))
            }
            8      -> (value as LceState<*>).isContent
            9      -> UpdateProfile((value as LceState<*>).requireContent() as Profile)
            10     -> UpdateBirthday(value as LocalDate)
            11     -> UpdateOnboardingState(value as Int)
            12     -> UpdateSaveLceState(value as LceState<Profile>)
            13     -> UpdateSecondName(value as String)
            14     -> UpdateGender(value as Gender)
            // Kinds 15, 16, 17 and 20 ignore the input and always yield false.
            15     -> false
            16     -> false
            17     -> false
            // SaveProfile, DismissError and the other object actions below also ignore the input.
            18     -> SaveProfile
            19     -> DismissError
            20     -> false
            // The cast smart-casts value, so content is read without a second cast. The result is
            // true only when the state is content and also holds a non-null profile.
            21     -> (value as LceState<Profile>).isContent && value.content != null
            22     -> DeeplinkEvent(value as Deeplink.OnlineShop.Promo)
            23     -> OpenShoppingCart
            24     -> Refresh
            25     -> NewsErrorClear
            // Returns null when the state holds no profile.
            26     -> (value as LceState<Profile>).content
            27     -> Back
            28     -> OpenCategory(value as SubCategory)
            else   -> SearchClicked
        }
    }
}
