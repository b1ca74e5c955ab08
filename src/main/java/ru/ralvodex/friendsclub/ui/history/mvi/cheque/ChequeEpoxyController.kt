package ru.ralvodex.friendsclub.ui.history.mvi.cheque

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

/**
 * Builds the cheque list. Clicks go to eventRelay as a numeric event id paired with a payload.
 */
class ChequeEpoxyController(
    private val eventRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<Cheque>() {

    override fun buildModels(cheque: Cheque) {

        // Row order is evaluation banner, e-receipt button, header, elements with dividers, then
        // five footer rows.
        if (cheque.evaluationIsVisible) {
            evaluationBanner {
                id("${cheque.id}_evaluation_banner")
                bannerText(R.string.find_out_rating)
                firstEvaluationName(R.string.rating_rest_describe)
                firstEvaluation(cheque.evaluation)
                bannerOnClickListener { eventRelay.accept(3 to Unit) }
            }
        }

        val chequeUrl = cheque.chequeUrl
        if (chequeUrl != null) {
            progressButtonModelView {
                // A constant id is enough because a build adds at most one e-receipt button.
                id("e_receipt_button")
                text(R.string.cheque_e_receipt)
                clickListener { _ -> eventRelay.accept(7 to chequeUrl) }
            }
        }

        chequeHeaderItem {
            id("${cheque.id}_cheque_header")
            cheque(cheque)
        }

        // Element ids come from the list index, not the element, so a reordered list rebinds rows
        // in place. Each element is followed by its own divider.
        cheque.elements
            .mapIndexed { i, el -> Pair(el, i) }
            .forEach {
                chequeItem {
                    id("cheque_element_${it.second}")
                    model(it.first)
                }
                thickDivider { id("divider_${it.second}") }
            }

        chequeFooterItem {
            // The fixed suffixes 0 to 4 keep the five footer ids distinct for the same cheque.
            id("${cheque.id}_cheque_footer_0")
            chequeFooterData(ChequeFooterData(
                title = R.string.cheque_footer_sum_title,
                description = null,
                amount = cheque.sum.formatAmount(),
                smallIcon = null
            ))
        }

        chequeFooterItem {
            // The discount is the difference between the full and discounted sums. For example,
            // sum 1000 and discountedSum 850 give 150.
            val discountSum = cheque.sum - cheque.discountedSum
            id("${cheque.id}_cheque_footer_1")
            chequeFooterData(ChequeFooterData(
                title = R.string.cheque_footer_discount_title,
                description = null,
                amount = discountSum.formatAmount(),
                smallIcon = null
            ))
        }

        chequeFooterItem {
            id("${cheque.id}_cheque_footer_2")
            chequeFooterData(ChequeFooterData(
                title = R.string.cheque_footer_paid_by_bonus_title,
                description = R.string.cheque_footer_paid_by_bonus_description,
                amount = cheque.paidByBonus.formatAmount(),
                smallIcon = R.drawable.ic_8_10
            ))
        }

        // The cash part is what remains after bonuses. For example, discountedSum 850 and
        // paidByBonus 200 give 650.
        val cashSum = cheque.discountedSum - cheque.paidByBonus

        chequeFooterItem {
            id("${cheque.id}_cheque_footer_3")
            chequeFooterData(ChequeFooterData(
                title = R.string.cheque_footer_cash_sum_title,
                description = null,
                amount = cashSum.formatAmount(),
                smallIcon = null
            ))
        }

        chequeFooterItem {
            id("${cheque.id}_cheque_footer_4")
            chequeFooterData(ChequeFooterData(
                title = R.string.bonuses_acquired,
                description = R.string.bonuses,
                amount = cheque.bonus.formatAmount(),
                smallIcon = R.drawable.ic_m_custom_stars
            ))
        }
    }
}
