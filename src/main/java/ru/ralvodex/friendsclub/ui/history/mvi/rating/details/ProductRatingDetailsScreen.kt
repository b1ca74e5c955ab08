/*
 * Declares the contract for the product rating details screen. Params name the cheque to show, and
 * View exposes user input as Observable streams. ViewState, with its nested ChequeInfo, Product
 * and DialogBottom types, describes what the view renders, including the bottom rating dialog.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

class ProductRatingDetailsScreen {


    data class Params(
        val chequeId: String,
    )

    interface View : MviView<ViewState> {
        val repeatClicks: Observable<Unit>
        val clearSnackbar: Observable<Unit>
        val backClicks: Observable<Unit>
        val rateItemClicks: Observable<String>
        val ratingChanges: Observable<RatingChange>
        /**
         * dialogSubmit reuses the SendRatingClicked action type, so the view emits ready-made
         * actions carrying the cheque, the product code and the rating.
         */
        val dialogSubmit: Observable<SendRatingClicked>
        val dialogDismissClicks: Observable<Unit>
        val refreshClicks: Observable<Unit>
    }

    /**
     * The rating the user set in the dialog for one product; 0 when the bar was cleared.
     */
    data class RatingChange(
        val productId: String,
        val rating: Int,
    )

    /**
     * Nothing here makes the fields exclusive, so loading, error, cheque data, message and dialog
     * can all be set at once.
     */
    data class ViewState(
        val isLoading: Boolean,
        val error: String?,
        val chequeInfo: ChequeInfo?,
        val message: String?,
        val dialogBottom: DialogBottom?,
    )

    data class ChequeInfo(
        val id: String,
        val productCountText: String,
        val totalText: String,
        val totalPrice: String,
        val products: ArrayList<Product>,
        val allRated: Boolean,
    ) {
        /**
         * Both id1C and productId are kept; SendRatingClicked identifies the product by its 1C
         * code. rating is nullable, independent of the two visibility flags.
         */
        data class Product(
            val id1C: String,
            val productId: String,
            val chequeId: String,
            val name: String,
            val price: String,
            val quantity: String,
            val ratingIsVisible: Boolean,
            val canBeRatedIsVisible: Boolean,
            val buttonText: String,
            val rating: Int?,
        )
    }

    /**
     * ViewState holds it as nullable; the singleton cases carry no data, while DialogDefault
     * carries the product shown in the dialog.
     */
    sealed class DialogBottom {
        object DialogClear : DialogBottom()
        object DialogEnabled : DialogBottom()
        object DialogDisabled : DialogBottom()
        object DialogIsLoading : DialogBottom()

        data class DialogDefault(
            val productDialogBottom: ProductDialogBottom,
        ) : DialogBottom()
    }

    data class ProductDialogBottom(
        @JvmField
        val id1C: String,
        val productId: String,
        @JvmField
        val chequeId: String,
        val productName: String,
        val productPrice: String,
        val productRating: Int?,
    )
}
