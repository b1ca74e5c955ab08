/*
 * Turns an AccountsState into the Epoxy rows of the accounts list and turns clicks on bank rows
 * into an observable stream. buildModels lays out a fixed sequence: spacer, title, an optional
 * unbound-bank row, one row per bank, then a closing spacer. Each bank row's listener pushes a
 * tagged pair into the shared eventRelay, and onAccountBankClicked exposes those pairs to
 * subscribers.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.list

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BoundBankIconState
import ru.ralvodex.friendsclub.ui.core.items.blankSpaceModelView
import ru.ralvodex.friendsclub.ui.core.items.boundBankModelView
import ru.ralvodex.friendsclub.ui.core.items.emptyBoundBanksModelView
import ru.ralvodex.friendsclub.ui.core.items.titleCenterGrayModelView
import ru.ralvodex.friendsclub.ui.core.items.unboundBankModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsScreen.AccountsState

class AccountsEpoxyController : TypedEpoxyController<AccountsState>() {

    /**
     * Shared by every bank row's click listener. Events are pairs of a tag and a payload, and a
     * publish relay delivers only clicks that happen after a subscriber attaches.
     */
    private val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    override fun buildModels(state: AccountsState?) {
        // With no state yet, the list holds a single spacer and nothing else is built.
        if (state == null) {
            blankSpaceModelView {
                id("blank_space")
                heightResId(R.dimen.space_350)
            }
            return
        }

        val text = state.textOnScreen

        blankSpaceModelView {
            id("space_title")
            heightResId(R.dimen.space_425)
        }

        titleCenterGrayModelView {
            id("title")
            title(text.title)
        }

        if (state.unboundBankIsVisible) {
            blankSpaceModelView {
                id("space_unbound")
                heightResId(R.dimen.space_400)
            }

            unboundBankModelView {
                id("account_unbound")
                text(text.unbound)
                textColor(R.color.colorAccentSelected)
            }
        }

        blankSpaceModelView {
            id("space_top")
            heightResId(R.dimen.space_450)
        }

        // A null bank list yields neither bank rows nor the empty placeholder. Only an empty list
        // shows the placeholder.
        state.banks?.let {
            it.forEachIndexed { index, bank ->

                val icon = if (bank.isDefault) BoundBankIconState.CHEVRON_SELECTED
                else BoundBankIconState.CHEVRON_NOT_SELECTED

                boundBankModelView {
                    // Bank ids are used as Epoxy model ids, so two banks sharing an id would
                    // collide.
                    id(bank.id)
                    icon(bank.imageLink)
                    iconUnboundVisible(!bank.isLinked)
                    name(bank.name)
                    selected(icon)
                    clickListener(onAccountBankClick(bank))
                }

                // Spacers go only between rows. With three banks, space_10_0 and space_10_1 are
                // built and none follows the last row; the index in the id keeps each spacer's id
                // distinct.
                if (index < it.lastIndex) {
                    blankSpaceModelView {
                        id("space_10_$index")
                        heightResId(R.dimen.space_400)
                    }
                }
            }

            if (it.isEmpty()) {
                emptyBoundBanksModelView {
                    id("empty_bound_banks")
                    text(text.emptyBound)
                }
            }
        }

        blankSpaceModelView {
            id("space_end")
            heightResId(R.dimen.space_500)
        }
    }

    /**
     * Emits the clicked bank's id and whether the bank is linked.
     */
    @Suppress("UNCHECKED_CAST")
    fun onAccountBankClicked(): Observable<Pair<Int, Boolean>> = eventRelay.filterMap(1).map { it as Pair<Int, Boolean> }

    /**
     * Each click emits (1, bank.id to bank.isLinked) for the bound bank.
     */
    fun onAccountBankClick(bank: Bank): View.OnClickListener? =  View.OnClickListener {
        // The tag 1 matches what onAccountBankClicked passes to filterMap, and the unchecked cast
        // there relies on this payload being an Int to Boolean pair.
        eventRelay.accept(1 to (bank.id to bank.isLinked))
    }
}
