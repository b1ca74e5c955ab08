/*
 * Supplies the filter screen with an Observable taken from the presenter's history model, which it
 * casts to HistoryModelImpl. The kind fixed at construction picks the stream, and the view
 * argument is not read.
 */
package app.filter

import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterPresenter
import ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterScreen

class FilterIntentBinder(
    private val presenter: FilterPresenter,
    private val kind: Int
) : (FilterScreen.View) -> Observable<Any> {

    /**
     * The final cast to Observable<Any> is unchecked because of generic erasure, so element types
     * are only checked where consumers cast them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: FilterScreen.View): Observable<Any> {
        return when (kind) {
            0 -> (presenter.historyModel as HistoryModelImpl).partnersState
            1 -> {
                // Kinds 1 and 2 both ask for the filter state of the presenter's type as it is
                // when invoke runs.
                with(presenter) {
                    (historyModel as HistoryModelImpl).getFilterState(type)
                }
            }
            2 -> {
                with(presenter) {
                    (historyModel as HistoryModelImpl).getFilterState(type)
                }
            }
            3 -> {
                with(presenter) {
                    (historyModel as HistoryModelImpl).observeFilterType(type)
                }
            }
            else -> (presenter.historyModel as HistoryModelImpl).partnersState
        } as Observable<Any>
    }
}
