/*
 * Tests whether presenter.timerCounter still holds the token a timer stream started with, so
 * takeWhile can stop stale timers; only kind 0 also rejects -1.
 */
package app.orderdetail.rx

import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingPresenter

class TickMatcher(val presenter: AccountBindingPresenter,
                           val expected: Int,
                           val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            // -1 never counts as a matching status here
            0 -> return presenter.timerCounter.get() == expected && expected != -1
            1 -> return presenter.timerCounter.get() == expected
            else -> return presenter.timerCounter.get() == expected
        }
    }
}
