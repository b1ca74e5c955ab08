package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.list

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BoundBankIconState
import ru.ralvodex.friendsclub.ui.core.items.blankSpaceModel
import ru.ralvodex.friendsclub.ui.core.items.boundBankModel
import ru.ralvodex.friendsclub.ui.core.items.emptyBoundBanksModel
import ru.ralvodex.friendsclub.ui.core.items.titleCenterGrayModel
import ru.ralvodex.friendsclub.ui.core.items.unboundBankModel
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsScreen.AccountsState

class AccountsEpoxyController : TypedEpoxyController<AccountsState>() {

    /**
     * Events are (tag, payload) pairs. A bank click uses tag 1, which onAccountBankClicked reads
     * back, so both numbers must stay equal.
     */
    private val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    override fun buildModels(state: AccountsState?) {
        // Before the first state arrives, only a spacer is drawn, so the list is not empty while
        // it waits.
        if (state == null) {
            blankSpaceModel {
                id("blank_space")
                heightDimenIdRes(R.dimen.space_350)
            }
            return
        }

        val text = state.textOnScreen

        blankSpaceModel {
            id("space_title")
            heightDimenIdRes(R.dimen.space_425)
        }

        titleCenterGrayModel {
            id("title")
            title(text.title)
        }

        if (state.unboundBankIsVisible) {
            blankSpaceModel {
                id("space_unbound")
                heightDimenIdRes(R.dimen.space_400)
            }

            unboundBankModel {
                id("account_unbound")
                text(text.unbound)
                textColor(R.color.colorAccentSelected)
            }
        }

        blankSpaceModel {
            id("space_top")
            heightDimenIdRes(R.dimen.space_450)
        }

        // Null banks draws neither rows nor the empty placeholder. An empty list draws only the
        // placeholder.
        state.banks?.let {
            it.forEachIndexed { index, bank ->

                val icon = if (bank.isDefault) BoundBankIconState.CHEVRON_SELECTED
                else BoundBankIconState.CHEVRON_NOT_SELECTED

                boundBankModel {
                    // The bank id is the model id, so ids must be unique across banks and must not
                    // clash with the fixed string ids here.
                    id(bank.id)
                    icon(bank.imageLink)
                    iconUnboundVisible(!bank.isLinked)
                    name(bank.name)
                    selected(icon)
                    clickListener(onAccountBankClick(bank))
                }

                // Spacers go only between rows. For three banks they follow index 0 and 1. The
                // index in the id keeps each spacer unique.
                if (index < it.lastIndex) {
                    blankSpaceModel {
                        id("space_10_$index")
                        heightDimenIdRes(R.dimen.space_400)
                    }
                }
            }

            if (it.isEmpty()) {
                emptyBoundBanksModel {
                    id("empty_bound_banks")
                    text(text.emptyBound)
                }
            }
        }

        blankSpaceModel {
            id("space_end")
            heightDimenIdRes(R.dimen.space_500)
        }
    }

    fun onAccountBankClicked(): Observable<Int> = eventRelay.filterMap(1)

    /**
     * Each click emits (1, bank.id) for the bound bank.
     */
    fun onAccountBankClick(bank: Bank): View.OnClickListener? =  View.OnClickListener {
        eventRelay.accept(1 to bank.id)
    }
}
