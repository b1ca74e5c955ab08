/*
 * Holds a two-argument call chosen by kind, with arg1 and obj fixed at construction and p1 and p2
 * supplied at call time. Kinds 1 and 2 take the authorized state and the SparApi client, then
 * chain Rx operators onto the profile update or card block request. Kind 0 forwards to the
 * middleware server's purchases update. Kinds 3 and up forward slider and date changes to the
 * epoxy controllers' static handlers. Every branch casts its arguments, so a wrong type throws
 * ClassCastException when invoked.
 */
package app.mapping2

import app.combine.ProfileRxAdapter
import app.combine.ProfileStepMapper
import app.combine.ProfileUpdateAction
import app.mapping3.ScreenActionMapper
import ru.ralvodex.friendsclub.data.network.api.MiddlewareApi
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.models.profile.BlockCardRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.UpdateProfileRequestNM
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.repository.profile.ProfileRepositoryImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.controllers.ProductFilterEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController

class ProfileRequest(val kind: Int, val arg1: Any, val obj: Any) : (Any, Any)->Any {
    override fun invoke(p1: Any, p2: Any): Any {
        return when (kind) {
            0 -> MiddlewareServerImpl.requestUpdatePurchases(arg1 as List<*>, obj as MiddlewareServerImpl, p1 as AuthorizedState, p2 as MiddlewareApi)
            1 -> {
                val profile = arg1 as Profile
                val repository = obj as ProfileRepositoryImpl
                val state = p1 as AuthorizedState
                val api = p2 as SparApi
                // Session id and contact id come from the authorized state; the names, birthday,
                // email and allowPelmeDor are copied straight from the profile.
                val single = api.updateProfile(
                    UpdateProfileRequestNM(
                        state.sessionId,
                        UpdateProfileRequestNM.EntityNM(
                            state.contactId,
                            profile.secondName,
                            profile.firstName,
                            // Gender as the numeric code the API expects
                            profile.gender?.let {
                                // Only reached for a non-null gender, so a null gender is sent as
                                // null. Because the when is used as a value, it must cover every
                                // Gender case, so adding a case breaks the build here.
                                when (it) {
                                    Gender.Male -> 1
                                    Gender.Female -> 2
                                }
                            },
                            profile.birthday,
                            profile.email,
                            profile.allowPelmeDor
                        )
                    )
                )
                // The success side effect gets the repository and the same profile that was sent,
                // so it runs only after a successful response.
                single
                    .doOnSuccess(ProfileRxAdapter(ProfileUpdateAction(repository, profile), 11))
            }
            2 -> {
                val cardId = arg1 as String
                val repository = obj as ProfileRepositoryImpl
                val state = p1 as AuthorizedState
                val api = p2 as SparApi
                // The response is mapped first, then flatMap switches to a follow-up step built
                // with the repository, so that step starts only after the block request succeeds.
                api.blockCard(BlockCardRequestNM(state.sessionId, cardId, state.contactId))
                    .map(ProfileRxAdapter(ScreenActionMapper(13), 3))
                    .flatMap(ProfileRxAdapter(ProfileStepMapper(repository, 1), 4))
            }
            3 -> ProductFilterEpoxyController.onRangeFilterChanged(
                arg1 as FilterComponentUi.RangeSlider, obj as ProductFilterEpoxyController, p1 as Float, p2 as Float)
            4 -> UpReadEpoxyController.dispatchDateChanged(
                arg1 as UpReadEpoxyController, obj as UpReadScreen.Field.DateField, p1 as String, p2 as Boolean
            )
            else -> UpReadEpoxyController.dispatchInputDateChanged(
                arg1 as UpReadEpoxyController, obj as UpReadScreen.Field.TextField, p1 as String, p2 as Boolean
            )
        }
    }
}
