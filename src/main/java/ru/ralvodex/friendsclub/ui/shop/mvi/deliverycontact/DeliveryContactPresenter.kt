/*
 * Drives the delivery-contact step of the shop checkout. View intents and model streams become
 * Action objects, and reduce folds each one into a new immutable ViewState. Each result may carry
 * a lambda that runs side effects and can return a follow-up action. The model's customer,
 * customer-history and customer-applied streams fill the form, the contact chooser and the submit
 * progress, and every edit to a field is followed by ValidateForm. Pressing Next only schedules a
 * request on the model; the shipping route is pushed only after the model reports success.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.isValidEmail
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryContactModel
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryContactModelImpl
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryRequest
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Owns no mutable screen state of its own: all screen data lives in ViewState, and the model and
 * router are reached only from reducer branches and their lambdas.
 */
class DeliveryContactPresenter @Inject constructor(
    private val customerTransformer: CustomerToDeliveryContactTransformer,
    val deliveryContactModel: DeliveryContactModel,
    private val analyticsService: AnalyticsService,
    val resourceReader: ResourceReader,
    private val router: Router<SparRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<DeliveryContactScreen.View, DeliveryContactScreen.ViewState, Action>(schedulers) {

    private val reducer = ActionsReducer(this)

    /**
     * The injected model must be a DeliveryContactModelImpl, because every request and stream
     * below is reached through this cast; any other implementation makes construction throw
     * ClassCastException.
     */
    private val contactModel = deliveryContactModel as DeliveryContactModelImpl

    /**
     * Starts with both the form and the contact chooser loading, so the screen shows progress
     * until customerChanges and customerHistoryChanges first emit.
     */
    override fun initialState(): DeliveryContactScreen.ViewState = DeliveryContactScreen.ViewState(
        contacts = emptyList(),
        isContactDialogVisible = false,
        isEnabledContactChoice = false,
        isLoadingContactChoice = true,
        isValidForm = false,
        name = "",
        phone = "",
        email = "",
        isLoading = true,
        isContent = false,
        isError = false,
        error = null,
        newsError = null,
        isNextProgress = false
    )

    /**
     * Each branch returns the next state paired with an optional lambda; the lambda performs side
     * effects and returns either a follow-up action to reduce next or null to stop the chain.
     */
    override fun reduce(
        previousState: DeliveryContactScreen.ViewState,
        action: Action
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> {
        // The private process methods are called on the presenter held by reducer, which was built
        // from this instance.
        val presenter = reducer.presenter
        return when (action) {
            is ContactChoiceClicked -> presenter.processContactChoiceClicked(previousState, action)
            is ContactDialogClosed -> presenter.processContactDialogClosed(previousState, action)
            is ContactSelected -> presenter.processContactSelected(previousState, action)
            is CustomerApplied -> presenter.processCustomerApplied(previousState, action)
            is CustomerHistoryUpdated -> presenter.processCustomerHistoryUpdated(previousState, action)
            is CustomerLoadingState -> presenter.processCustomerLoadingState(previousState, action)
            is CustomerUpdated -> presenter.processCustomerUpdated(previousState, action)
            is EmailChanged -> presenter.processEmailChanged(previousState, action)
            is NameChanged -> presenter.processNameChanged(previousState, action)
            is NewsErrorClear -> presenter.processNewsErrorClear(previousState, action)
            is NextClicked -> presenter.processNextClicked(previousState, action)
            is OpenNextScreen -> presenter.processOpenNextScreen(previousState, action)
            is PhoneChanged -> presenter.processPhoneChanged(previousState, action)
            is RefreshState -> presenter.processRefreshState(previousState, action)
            is ValidateForm -> presenter.processValidateForm(previousState, action)
        }
    }

    private fun processContactChoiceClicked(
        previousState: DeliveryContactScreen.ViewState,
        action: ContactChoiceClicked
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> {
        // The analytics event is logged every time the chooser opens, including repeated clicks
        // while it is already visible.
        analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CREATE_ORDER_RECEIVER)
        return previousState.copy(isContactDialogVisible = true) to null
    }

    private fun processContactDialogClosed(
        previousState: DeliveryContactScreen.ViewState,
        action: ContactDialogClosed
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> =
        previousState.copy(isContactDialogVisible = false) to null

    private fun processContactSelected(
        previousState: DeliveryContactScreen.ViewState,
        action: ContactSelected
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> {
        // An index outside the list, for example 5 when three contacts are shown, leaves the state
        // unchanged and chains ContactDialogClosed so the dialog still closes.
        val customer = previousState.contacts.getOrNull(action.index)?.customer
            ?: return previousState to { ContactDialogClosed.instance }
        // The dialog closes at once, and the chosen customer then reaches the form fields through
        // the CustomerUpdated branch.
        return previousState.copy(isContactDialogVisible = false) to { CustomerUpdated(customer) }
    }

    private fun processCustomerApplied(
        previousState: DeliveryContactScreen.ViewState,
        action: CustomerApplied
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> {
        val state = action.state
        return when {
            // While the submission is in flight only the Next progress is shown; the form fields
            // stay editable in state.
            state.isLoading -> previousState.copy(isNextProgress = true) to null
            // The error goes out as a Oneshot so the view shows it once; the view's
            // oneshotMessages then send NewsErrorClear.
            state.isError -> previousState.copy(
                newsError = state.error?.let { Oneshot(it) },
                isNextProgress = false
            ) to null
            // Only an explicit true result moves on. The model is told the customer was applied
            // before OpenNextScreen is reduced, so the request is scheduled ahead of navigation.
            state.content == true -> previousState.copy(isNextProgress = false) to {
                contactModel.scheduleRequest(DeliveryRequest.CustomerApplied)
                OpenNextScreen
            }
            else -> previousState to null
        }
    }

    private fun processCustomerHistoryUpdated(
        previousState: DeliveryContactScreen.ViewState,
        action: CustomerHistoryUpdated
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> {
        val state = action.state
        val customers = state.content
        return when {
            // Contact choice stays enabled while the history reloads if contacts are already
            // listed; only an error or an empty result disables it.
            state.isLoading -> previousState.copy(
                isEnabledContactChoice = previousState.contacts.isNotEmpty(),
                isLoadingContactChoice = true
            ) to null
            // A failed history load empties the chooser rather than keeping stale contacts.
            state.isError -> previousState.copy(
                contacts = emptyList(),
                isEnabledContactChoice = false,
                isLoadingContactChoice = false,
                newsError = state.error?.let { Oneshot(it) }
            ) to null
            else -> previousState.copy(
                contacts = customers?.map { customerTransformer.invoke(it) } ?: emptyList(),
                isEnabledContactChoice = !customers.isNullOrEmpty(),
                isLoadingContactChoice = false
            ) to null
        }
    }

    private fun processCustomerLoadingState(
        previousState: DeliveryContactScreen.ViewState,
        action: CustomerLoadingState
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> {
        val state = action.state
        return when {
            // The error field is written only in the error branch, so after a later success it
            // keeps the old message while isError is false.
            state.isLoading -> previousState.copy(
                isLoading = true,
                isContent = false,
                isError = false
            ) to null
            state.isError -> previousState.copy(
                isLoading = false,
                isContent = false,
                isError = true,
                error = state.error
            ) to null
            else -> previousState.copy(
                isLoading = false,
                isContent = true,
                isError = false
            ) to null
        }
    }

    private fun processCustomerUpdated(
        previousState: DeliveryContactScreen.ViewState,
        action: CustomerUpdated
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> {
        // Replaces all three fields at once, whether they come from the model's current customer
        // or a chosen contact, and then revalidates. Phone values arriving here skip the
        // two-character rule applied to typed input.
        val customer = action.customer
        return previousState.copy(
            name = customer.fullName,
            phone = customer.phone,
            email = customer.email
        ) to { ValidateForm }
    }

    private fun processEmailChanged(
        previousState: DeliveryContactScreen.ViewState,
        action: EmailChanged
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> =
        previousState.copy(email = action.email) to { ValidateForm }

    private fun processNameChanged(
        previousState: DeliveryContactScreen.ViewState,
        action: NameChanged
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> =
        previousState.copy(name = action.name) to { ValidateForm }

    private fun processNewsErrorClear(
        previousState: DeliveryContactScreen.ViewState,
        action: NewsErrorClear
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> =
        previousState.copy(newsError = null) to null

    /**
     * Builds the Customer from the current state only when the lambda runs; a null phone is sent
     * as an empty string. The result comes back later through isCustomerAppliedChanges as
     * CustomerApplied.
     */
    private fun processNextClicked(
        previousState: DeliveryContactScreen.ViewState,
        action: NextClicked
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> = previousState to {
        val customer = Customer(previousState.name, previousState.phone ?: "", previousState.email)
        contactModel.scheduleRequest(DeliveryRequest.SubmitCustomer(customer))
        null
    }

    private fun processOpenNextScreen(
        previousState: DeliveryContactScreen.ViewState,
        action: OpenNextScreen
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> {
        // router.push is called during reduction, but the navigation it returns runs only inside
        // the side-effect lambda.
        val navigation = router.push(SparRoute.Shipping)
        return previousState to {
            navigation.invoke()
            null
        }
    }

    /**
     * Input shorter than two characters, such as a single typed digit, is stored as null, and a
     * null phone always fails ValidateForm.
     */
    private fun processPhoneChanged(
        previousState: DeliveryContactScreen.ViewState,
        action: PhoneChanged
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> =
        previousState.copy(phone = if (action.phone.length >= 2) action.phone else null) to { ValidateForm }

    /**
     * Triggered both when the screen subscribes and on retry clicks; both requests are scheduled
     * in this order, and their results arrive on customerChanges and customerHistoryChanges.
     */
    private fun processRefreshState(
        previousState: DeliveryContactScreen.ViewState,
        action: RefreshState
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> = previousState to {
        contactModel.scheduleRequest(DeliveryRequest.RefreshCurrentCustomer)
        // The contact history is refreshed next, so the chooser is filled even when the current
        // customer fails to load.
        contactModel.scheduleRequest(DeliveryRequest.RefreshCustomerHistory)
        null
    }

    /**
     * Example: name "Al", a valid e-mail and a phone of exactly 12 characters give true; an
     * 11-character phone or a null phone gives false.
     */
    private fun processValidateForm(
        previousState: DeliveryContactScreen.ViewState,
        action: ValidateForm
    ): Pair<DeliveryContactScreen.ViewState, (() -> Action?)?> {
        // Name of at least two characters, a valid e-mail and a complete twelve-character phone
        val isFormValid = previousState.name.length >= 2 &&
            isValidEmail(previousState.email) &&
            previousState.phone?.length == 12
        // Only isValidForm changes, so running validation again after every edit is harmless.
        return previousState.copy(isValidForm = isFormValid) to null
    }

    /**
     * customerChanges is subscribed twice. The first subscription passes only emissions that carry
     * a customer and fills the form. The second turns every emission, including loading and error,
     * into CustomerLoadingState for the whole-screen loading state. Each model stream is run
     * through localizeErrorState first, so the errors stored in state are already localized
     * strings.
     */
    override fun getIntents(): List<Observable<out Action>> = listOf<Observable<out Action>>(
        contactModel.customerChanges
            .map { it.localizeErrorState(resourceReader) }
            .filter(::hasCustomer)
            .map(::toCustomer)
            .map(::toCustomerUpdated)
            .mergeWithAction { ValidateForm },

        contactModel.customerChanges
            .map { it.localizeErrorState(resourceReader) }
            .map(::toCustomerLoading)
            .map(::mapCustomerState)
            .map(::toAction)
            // The current customer and the earlier ones are loaded when the screen subscribes.
            .mergeWithAction { RefreshState },

        contactModel.customerHistoryChanges
            .map { it.localizeErrorState(resourceReader) }
            .map(::toCustomerHistoryUpdated)
            .map(::mapCustomerHistory)
            .mergeWithAction { ValidateForm },

        contactModel.isCustomerAppliedChanges
            .map { it.localizeErrorState(resourceReader) }
            .map(::toCustomerApplied)
            .map(::mapCustomerApplied),

        intent { it.nameChanges }
            .map(::mapNameChange),

        intent { it.phoneChanges }
            .map(::mapPhoneChange),

        intent { it.emailChanges }
            .map(::mapEmailChange),

        intent { it.contactSelections }
            .map(::mapContactSelection),

        intent { it.submitClicks }
            .map { NextClicked },

        intent { it.chooserClicks }
            .map { ContactChoiceClicked.instance },

        intent { it.chooserDismisses }
            .map { ContactDialogClosed.instance },

        intent { it.retryClicks }
            .map { RefreshState },

        intent { it.oneshotMessages }
            .map { NewsErrorClear }
    )

    /**
     * Mappers used as function references in getIntents; the identity ones only widen a concrete
     * action type to Action, so every stream fits the list's element type.
     */
    companion object {
        private fun mapPhoneChange(phone: String): Action = PhoneChanged(phone)

        private fun mapNameChange(name: String): Action = NameChanged(name)

        private fun mapEmailChange(email: String): Action = EmailChanged(email)

        private fun mapContactSelection(index: Int): Action = ContactSelected(index)

        // Emissions without content, for example while loading, are dropped here so the form is
        // not cleared.
        private fun hasCustomer(v: LceStateGeneric<Customer, String>): Boolean = v.content != null

        // The non-null assertion holds only because hasCustomer runs first in the same chain; used
        // on its own it throws on emissions without content.
        private fun toCustomer(v: LceStateGeneric<Customer, String>): Customer = v.content!!

        private fun toCustomerUpdated(v: Customer): Action = CustomerUpdated(v)

        // Wraps the whole LCE state, so loading and error emissions reach
        // processCustomerLoadingState unchanged.
        private fun toCustomerLoading(v: LceStateGeneric<Customer, String>) = CustomerLoadingState(v)

        private fun mapCustomerState(v: CustomerLoadingState): CustomerLoadingState = v

        private fun toAction(v: CustomerLoadingState): Action = v

        // The Boolean content is true only when the model reports the customer as applied, which
        // is the one case where processCustomerApplied navigates.
        private fun toCustomerApplied(v: LceStateGeneric<Boolean, String>) = CustomerApplied(v)

        private fun mapCustomerApplied(v: CustomerApplied): Action = v

        // Passes loading and error states as well as the list, so the chooser can show progress or
        // clear itself.
        private fun toCustomerHistoryUpdated(v: LceStateGeneric<List<Customer>, String>): Action =
            CustomerHistoryUpdated(v)

        private fun mapCustomerHistory(v: Action): Action = v
    }
}
