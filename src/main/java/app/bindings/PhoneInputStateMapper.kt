/*
 * Passes the state to localizeErrorState with the presenter's resourceReader, after an unchecked
 * cast that gives its error a Throwable type.
 */
package app.bindings

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputPresenter
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

/**
 * Localizes the error of the given state; every [index] does the same.
 */
class PhoneInputStateMapper(val presenter: PhoneInputPresenter, val index: Int):(LceStateGeneric<*, *>) -> Any {
    override fun invoke(state: LceStateGeneric<*, *>): Any {
        // Both branches match, so any index, negatives included, gives the same result.
        return when(index){0-> (state as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
 else->(state as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)}
    }
}
