/*
 * Builds a two-argument call whose branch is chosen by kind. Here p1 is the authorized state in
 * kinds 0 and 2, and p2 is the API client in kinds 0 and 1, while obj, arg1 and arg2 carry data
 * fixed at construction. Kinds 0 and 1 send single network requests, and kind 2 joins two database
 * reads with a user preview request. Any other kind forwards to a static radio-field handler on
 * the epoxy controller. The three-string constructor always sets kind 1, so it only serves the
 * phone-registration branch.
 */
package app.mapping2

import app.dispatch5.MappingFunction
import app.dispatch5.RxFunctionAdapter
import app.card.listeners.ResultCombiner
import app.landarex.WalletAccountFallback
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.api.MiddlewareApi
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneRegistrationRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.DeviceDetails
import ru.ralvodex.friendsclub.data.network.models.middleware.DeviceInfoNM
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.repository.wallet.WalletRepositoryImpl
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

class CombinedRequest : (Any, Any)->Any {
    val kind: Int
    val arg1: Any?
    val arg2: Any?
    val obj: Any

    constructor(arg1: Any?, obj: Any, arg2: Any?, kind: Int) {
        this.arg1 = arg1
        this.obj = obj
        this.arg2 = arg2
        this.kind = kind
    }

    /**
     * Fixes kind at 1; obj, arg1 and arg2 become the token, the phone and the value sent as kode.
     */
    constructor(obj: String, arg1: String, arg2: String) {
        this.kind = 1
        this.obj = obj
        this.arg1 = arg1
        this.arg2 = arg2
    }

    override fun invoke(p1: Any, p2: Any): Any {
        return when (kind) {
            // Session and contact ids both come from p1; obj must be a String and arg2 a non-null
            // DeviceDetails, or the casts fail at call time.
            0 -> (p2 as MiddlewareApi).sendDeviceInfo(
                (p1 as AuthorizedState).sessionId, p1.contactId, DeviceInfoNM(DeviceToken = obj as String, DeviceInfo = arg2 as DeviceDetails)
            )
            1 -> {
                val token = obj as String
                val phone = arg1 as String
                val userAgent = arg2 as String
                (p2 as SparApi).requestPhoneRegistration(
                    PhoneRegistrationRequestNM(token, phone, kode = userAgent)
                )
            }
            2 -> {
                val repository = arg1 as WalletRepositoryImpl
                val firstKey = obj as String
                val secondKey = arg2 as String
                val state = p1 as AuthorizedState
                val database = repository.appDatabase
                val shownSnacks = database.shownSnacks.fetch()
                val shownStories = database.shownStories.fetch()
                // The preview request uses the contact id from the authorized state, and it is
                // mapped and given a success side effect with the repository before it joins the
                // zip.
                val userPreview = repository.wallet
                    .getUserPreview(false, state.contactId, firstKey, secondKey)
                    .map(RxFunctionAdapter(MappingFunction(16), 27))
                    .doOnSuccess(RxFunctionAdapter(WalletAccountFallback(repository, 1), 28))
                // Combines shown snacks, shown stories and the user preview into one result
                Single.zip(shownSnacks, shownStories, userPreview, RxFunctionAdapter(ResultCombiner(9), 29))
                    .subscribeOn((repository.schedulers as DefaultAppSchedulers).ioScheduler)
            }
            else -> UpReadEpoxyController.handleRadioFieldFocusChanged(
                arg1 as UpReadEpoxyController,
                obj as UpReadScreen.Field.RadioGroupField,
                arg2 as UpReadScreen.Field.RadioField,
                p1 as String,
                p2 as Boolean
            )
        }
    }
}
