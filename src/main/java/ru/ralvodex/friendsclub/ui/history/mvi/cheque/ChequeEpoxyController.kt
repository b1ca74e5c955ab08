/*
 * Builds the cheque detail list from one Cheque in a fixed order: an evaluation banner when
 * evaluationIsVisible, an e-receipt button when chequeUrl is set, a header, each element with a
 * divider after it, and five footer rows of sums. Clicks are pushed into the shared relay as pairs
 * of a code and a payload: 3 with Unit for the banner and 7 with the receipt URL.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

import android.view.View
import com.airbnb.epoxy.StringAttributeData
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import kotlin.Pair
import ru.ralvodex.friendsclub.domain.entities.history.Cheque
import ru.ralvodex.friendsclub.ui.core.items.evaluationBanner
import ru.ralvodex.friendsclub.ui.core.items.thickDivider
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount
import ru.ralvodex.friendsclub.ui.core.views.progressButtonModelView
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.items.ChequeFooterData
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.items.chequeFooterItem
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.items.chequeHeaderItem
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.items.chequeItem

class ChequeEpoxyController(
    val eventRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<Cheque>() {

    override fun buildModels(cheque: Cheque) {

        if (cheque.evaluationIsVisible) {
            evaluationBanner {
                id("${cheque.id}_evaluation_banner")
                bannerText = R.string.find_out_rating
                firstEvaluationName(R.string.rating_rest_describe)
                firstEvaluation(cheque.evaluation)
                // Code 3 reaches bannerEvaluationClicked in ChequeController.
                bannerOnClickListener { eventRelay.accept(3 to Unit) }
            }
        }

        // Copied into a local so the null check smart-casts and the listener captures a non-null
        // String.
        val chequeUrl = cheque.chequeUrl
        if (chequeUrl != null) {
            progressButtonModelView {
                id("e_receipt_button")
                text = StringAttributeData(R.string.cheque_e_receipt)
                clickListener = View.OnClickListener { eventRelay.accept(7 to chequeUrl) }
            }
        }

        chequeHeaderItem {
            id("${cheque.id}_cheque_header")
            model(cheque)
        }

        // Ids come from element positions, so three elements give cheque_element_0 to _2 and
        // divider_0 to _2, with a divider after the last element too.
        cheque.elements
            .mapIndexed { i, el -> Pair(el, i) }
            .forEach {
                chequeItem {
                    id("cheque_element_${it.second}")
                    model(it.first)
                }
                thickDivider { id("divider_${it.second}") }
            }

        // Footer ids end in 0 to 4, keeping each of the five rows distinct within one cheque.
        chequeFooterItem {
            id("${cheque.id}_cheque_footer_0")
            setModel(ChequeFooterData(
                titleResourceId = R.string.cheque_footer_sum_title,
                valueStringRes = null,
                valueString = cheque.sum.formatAmount(),
                valueColorRes = null
            ))
        }

        chequeFooterItem {
            // The discount is the full sum minus the discounted sum: 500 and 450 give 50.
            val discountSum = cheque.sum - cheque.discountedSum
            id("${cheque.id}_cheque_footer_1")
            setModel(ChequeFooterData(
                titleResourceId = R.string.cheque_footer_discount_title,
                valueStringRes = null,
                valueString = discountSum.formatAmount(),
                valueColorRes = null
            ))
        }

        chequeFooterItem {
            id("${cheque.id}_cheque_footer_2")
            setModel(ChequeFooterData(
                titleResourceId = R.string.cheque_footer_paid_by_bonus_title,
                valueStringRes = R.string.cheque_footer_paid_by_bonus_description,
                valueString = cheque.paidByBonus.formatAmount(),
                valueColorRes = null
            ))
        }

        // Cash paid is the discounted sum minus the bonus payment: 450 and 100 give 350.
        val cashSum = cheque.discountedSum - cheque.paidByBonus

        chequeFooterItem {
            id("${cheque.id}_cheque_footer_3")
            setModel(ChequeFooterData(
                titleResourceId = R.string.cheque_footer_cash_sum_title,
                valueStringRes = null,
                valueString = cashSum.formatAmount(),
                valueColorRes = null
            ))
        }

        // The last row shows cheque.bonus under the bonuses_acquired title.
        chequeFooterItem {
            id("${cheque.id}_cheque_footer_4")
            setModel(ChequeFooterData(
                titleResourceId = R.string.bonuses_acquired,
                valueStringRes = R.string.bonuses,
                valueString = cheque.bonus.formatAmount(),
                valueColorRes = null
            ))
        }
    }
}
