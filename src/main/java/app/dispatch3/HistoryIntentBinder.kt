/*
 * Supplies the history tabs presenter with one of two intent sources, chosen by caseIndex. The
 * view argument is never read, and both branches cast the presenter's models to their concrete
 * implementations, so any other implementation throws ClassCastException.
 */
package app.dispatch3

import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.HistoryTabsPresenter
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.HistoryTabsScreen.View

class HistoryIntentBinder(val presenter: HistoryTabsPresenter, val caseIndex: Int) : (View) -> Observable<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(args: View): Observable<Any> = when(caseIndex)
    {
        // Turns the first-deeplink result into an Observable. Any other index returns the history
        // model's action relay.
        0 -> run {
            (presenter
            
            
            .deeplinksModel
            
            as DeeplinksModelImpl
            ).observeFirstDeeplink().toObservable() as Observable<Any>
        }
        else -> run {
            (presenter
            
            
            .model
                
                                            as
            HistoryModelImpl
            ).actionRelay as Observable<Any>
        }
    }
}
