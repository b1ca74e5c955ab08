/*
 * Each instance is a function object whose behavior is fixed by the mode given at construction.
 * The presenter is consulted on every call, so results reflect its state at call time.
 */
package app.actionfactory

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadPresenter

// Mode 0 turns a trigger into the initial data request, other modes localize the error of a load state
class UpReadStateMapper(
    val presenter: UpReadPresenter,
    val mode: Int
) : (Any) -> Any {

    /**
     * In mode 0 the input value is ignored and only presenter.params.formQuery is read.
     */
    override fun invoke(value: Any): Any =
        when (mode) {
            0 ->
                ScreenAction.InitDataRequest(presenter.params.formQuery)
            // Modes 1 to 4 and the else branch are identical. A value that is not an
            // LceStateGeneric throws ClassCastException here.
            1 ->
                (value as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
            2 ->
                (value as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
            3 ->
                (value as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
            4 ->
                (value as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
            else ->
                (value as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        }
}
