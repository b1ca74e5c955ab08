package app.bindings

import io.reactivex.Observable
import ru.ralvodex.base.core.util.ObservableMapFunction
import ru.ralvodex.base.core.util.ObservableFilterPredicate
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModelImpl
import ru.ralvodex.friendsclub.domain.authentication.login.PhoneUniqueCheckStateDistinctFieldChangesFilter
import ru.ralvodex.friendsclub.domain.authentication.login.PhoneUniqueCheckStateDistinctFieldChangesSelector
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputPresenter
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputScreen

/**
 * Binds one of the phone input intents, selected by [index].
 */
class PhoneInputIntentBinder(val presenter: PhoneInputPresenter, val index: Int):(PhoneInputScreen.View) -> Observable<Any> {
    /**
     * The two branches emit different element types, so the result is cast unchecked to
     * Observable<Any>. Index 0 throws ClassCastException unless presenter.loginModel is a
     * LoginModelImpl, and it passes on only changed values. Every other index returns the
     * login-by-SMS state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: PhoneInputScreen.View): Observable<Any> {
        // 0: distinct changes of the phone uniqueness check state
        return when(index){0->(presenter.loginModel as LoginModelImpl).responses.filter(ObservableFilterPredicate(PhoneUniqueCheckStateDistinctFieldChangesFilter())).map(ObservableMapFunction(PhoneUniqueCheckStateDistinctFieldChangesSelector())).distinctUntilChanged()
 else->(presenter.loginModel as LoginModelImpl).phoneLoginBySmsState} as Observable<Any>
    }
}
