/*
 * Declares the contract of the payment result screen: the parameters that open it, the MVI view
 * that renders it, and the state that view receives.
 */
package go

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.ui.routing.SparRoute

interface GoPaymentResultScreen {

    class Params(
        val resultType: SparRoute.GoPaymentResult.ResultType,
        val total: String?,
        val type: PaymentMethodType?,
        val message: String?
    ) {

        /**
         * Equality is written out by hand over all four fields, so two Params with equal contents
         * compare equal and also hash equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (resultType != other.resultType) return false
            if (total != other.total) return false
            if (type != other.type) return false
            if (message != other.message) return false

            return true
        }

        /**
         * Each field hash is combined with the multiplier 31, and a null field counts as 0. For
         * example, if all three optional fields are null, the result is resultType's hash times
         * 29791.
         */
        override fun hashCode(): Int {
            var result = resultType.hashCode()
            result = 31 * result + (total?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Params(resultType=$resultType, total=$total, type=$type, message=$message)"
        }
    }

    interface View : MviView<ViewState> {
    }

    /**
     * Only type and firstButtonTitle are non-null; every other field may be null.
     */
    data class ViewState(
        val total: String?,
        val operation: String?,
        val type: SparRoute.GoPaymentResult.ResultType,
        val title: String?,
        val description: String?,
        val firstButtonTitle: String,
        val secondButtonTitle: String?
    )
}
