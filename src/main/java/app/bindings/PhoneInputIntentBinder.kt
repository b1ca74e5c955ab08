package app.bindings

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ObservableExtensionsKtMapper
import ru.ralvodex.base.core.util.ObservableExtensionsKtPredicate
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModelImpl
import ru.ralvodex.friendsclub.domain.authentication.login.PhoneUniqueCheckStateDistinctFieldChangesFilter
import ru.ralvodex.friendsclub.domain.authentication.login.PhoneUniqueCheckStateDistinctFieldChangesSelector
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputPresenter
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputScreen

/**
 * Binds one of the phone input intents, selected by [index].
 */
class PhoneInputIntentBinder(val presenter: PhoneInputPresenter, val index: Int):MviBasePresenter.ViewIntentBinder<PhoneInputScreen.View, Any> {
    /**
     * The two branches emit different element types, so the result is cast unchecked to
     * Observable<Any>. Index 0 throws ClassCastException unless presenter.phone is a
     * LoginModelImpl, and it passes on only changed values. Every other index returns the event
     * source.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bind(view: PhoneInputScreen.View): Observable<Any> {
        // 0: distinct changes of the phone uniqueness check state
        return when(index){0->(presenter.phone as LoginModelImpl).responses.filter(ObservableExtensionsKtPredicate(PhoneUniqueCheckStateDistinctFieldChangesFilter())).map(ObservableExtensionsKtMapper(PhoneUniqueCheckStateDistinctFieldChangesSelector())).distinctUntilChanged()
 else->presenter.eventSource.observe()} as Observable<Any>
    }
}
