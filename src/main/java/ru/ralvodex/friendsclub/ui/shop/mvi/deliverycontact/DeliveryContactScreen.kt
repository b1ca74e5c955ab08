/*
 * Declares the delivery-contact screen's MVI contract. ViewState is one immutable snapshot holding
 * the contact chooser flags, the form fields, the load and error status and the next-step
 * progress. DeliveryContact pairs display text with a Customer. View renders ViewState through
 * MviView and exposes each kind of user input as an RxJava Observable.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

class DeliveryContactScreen {

    /**
     * As a data class, ViewState gets value-based equals and copy, so each change can be built as
     * a new snapshot from the previous one.
     */
    data class ViewState(
            val contacts: List<DeliveryContact>,
            val isContactDialogVisible: Boolean,
            val isEnabledContactChoice: Boolean,
            val isLoadingContactChoice: Boolean,

            val isValidForm: Boolean,
            val name: String,
            val phone: String?,
            val email: String,

            val isLoading: Boolean,
            val isContent: Boolean,
            val isError: Boolean,
            val error: String?,

            val newsError: Oneshot<String>?,
            val isNextProgress: Boolean
    )

    data class DeliveryContact(
            val title: String,
            val description: String,
            val customer: Customer
    )

    interface View : MviView<ViewState> {
        val nameChanges: Observable<String>
        val phoneChanges: Observable<String>
        val emailChanges: Observable<String>
        val chooserClicks: Observable<Unit>
        val contactSelections: Observable<Int>
        val chooserDismisses: Observable<Unit>
        /**
         * The star projection means subscribers can react to an emission but cannot use its value
         * as any specific type.
         */
        val submitClicks: Observable<*>
        val retryClicks: Observable<*>
        val oneshotMessages: Observable<Unit>
    }
}
