/*
 * Shows the replacement-options screen: a chooser list, an optional package section with an info
 * dialog, a free-text description and a submit button. View callbacks push pairs of an integer id
 * and a payload into events. The Observables declared for the View interface filter that stream by
 * id for the presenter. The presenter answers with ViewState objects passed to render, which keeps
 * the last one in stateHolder and updates only the views whose fields changed. Bindings are
 * created in onRootViewCreated and released in onDestroyView, so the view helpers may only run
 * between those two calls.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OrderPackage
import ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsModel
import ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsModelImpl
import ru.ralvodex.friendsclub.domain.shop.replacementoptions.di.ReplacementOptionsModule
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesDeliveryBindings
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesShoppingCartBindings
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerReplacementOptionsBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.LayoutReplacementOptionsChooserBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.LayoutReplacementOptionsDescriptionBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.LayoutReplacementOptionsPackageBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.list.ReplacementOptionsEpoxyController
import toothpick.config.Module

class ReplacementOptionsController :
    ScopedMviController<ReplacementOptionsScreen.ViewState, ReplacementOptionsScreen.View, ReplacementOptionsPresenter>(),
    ReplacementOptionsScreen.View {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerReplacementOptionsBinding.inflate(inflater, container, false)
    }

    /**
     * The cast holds because createViewBinding returns this binding type.
     */
    fun requireBinding(): ControllerReplacementOptionsBinding {
        return viewBinding as ControllerReplacementOptionsBinding
    }

    /**
     * All three bind to the same root view in onRootViewCreated and are nulled in onDestroyView.
     * The !! uses elsewhere rely on being called between those two points.
     */
    var chooserBinding: LayoutReplacementOptionsChooserBinding? = null
    var packageBinding: LayoutReplacementOptionsPackageBinding? = null
    var descriptionBinding: LayoutReplacementOptionsDescriptionBinding? = null

    /**
     * Points back at this controller, and render reaches every view through
     * diffDispatcher.controller.
     */
    val diffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@ReplacementOptionsController
    }

    val epoxyController: ReplacementOptionsEpoxyController =
        ReplacementOptionsEpoxyController()

    override fun onRootViewCreated(rootView: android.view.View) {
        chooserBinding = LayoutReplacementOptionsChooserBinding.bind(rootView)
        packageBinding = LayoutReplacementOptionsPackageBinding.bind(rootView)
        descriptionBinding = LayoutReplacementOptionsDescriptionBinding.bind(rootView)
        chooserBinding!!.layoutReplacementOptionsChooserRecyclerView.apply {
            setController(epoxyController)
            setHasFixedSize(false)
        }
        requireBinding().toolbar.setNavigationOnClickListener { router.handleBack() }
        requireBinding().errorView.button.setOnClickListener { events.accept(1 to Unit) }
        // Returning false leaves the touch unconsumed, so the layout and its children still handle
        // it. Id 3 is the same id that showOneshotMessage sends after a message is shown.
        descriptionBinding!!.layout.setOnTouchListener { _, _ ->
            events.accept(3 to Unit)
            false
        }
        // Id 8 is read without debounce, so each text change reaches the presenter through
        // onDescriptionTextChanged.
        descriptionBinding!!.textInput.setOnTextChangedListener { text ->
            events.accept(8 to text)
        }
        requireBinding().submitButton.setOnClickListener {
            events.accept(7 to Unit)
        }
        // The checked state is read when the click is handled and sent as the Boolean payload of
        // id 2.
        packageBinding!!.switchMaterial.setOnClickListener {
            events.accept(2 to packageBinding!!.switchMaterial.isChecked)
        }
        packageBinding!!.infoIcon.setOnClickListener {
            events.accept(5 to Unit)
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {

        // A new module is built on every read. It adds the shopping cart and delivery repository
        // bindings and binds the model implementation as a singleton within that module.
        override val extraModules: List<Module>
            get() = listOf(
                ReplacementOptionsModule().apply {
                    RepositoriesShoppingCartBindings.bindInto(this)
                    RepositoriesDeliveryBindings.bindInto(this)
                    bind(ReplacementOptionsModel::class.java)
                        .to(ReplacementOptionsModelImpl::class.java)
                        .singleton()
                }
            )

        override val presenterClass: Class<*>
            get() = ReplacementOptionsPresenter::class.java
    }

    /**
     * Clicks within 325 ms of each other are collapsed. The ids match the senders in
     * onRootViewCreated: 5 info icon, 1 retry, 2 switch, 7 next.
     */
    override val onNextClicked: Observable<Unit> = events.filterMapDebounce(7, 325L).map { }
    override val onErrorRetryClick: Observable<Unit> = events.filterMapDebounce(1, 325L).map { }
    /**
     * The cast uses the boxed Boolean type because payloads travel as objects; a payload of
     * another type would end the stream with a ClassCastException.
     */
    override val onMinimalPackageSwitchClicked: Observable<Boolean> =
        events.filterMapDebounce(2, 325L).cast(Boolean::class.javaObjectType)
    override val onDescriptionTextChanged: Observable<String> = events.filterMap(8).cast(String::class.java)

    override val onReplacementOptionSelected: Observable<String> =
        epoxyController.replacementOptionSelected()
    /**
     * Not debounced, so every shown message is reported.
     */
    override val onNewsErrorShown: Observable<Unit> = events.filterMap(3).map { }

    /**
     * The info icon opens the package dialog and its positive button closes it.
     */
    override val onShowInfoDialog: Observable<Boolean> = Observable.merge(
        events.filterMapDebounce(5, 325L).map { true },
        events.filterMap(6).map { false }
    )

    /**
     * stateHolder is replaced before any view is touched, because showPackageDialog reads
     * packageInfo from it. Example: going from isValidForm=false, isLoading=true to
     * isValidForm=true, isLoading=true only re-enables the submit button and leaves the progress
     * bar alone.
     */
    override fun render(viewState: ReplacementOptionsScreen.ViewState) {
        val previousState = stateHolder as ReplacementOptionsScreen.ViewState?
        stateHolder = viewState
        val controller = diffDispatcher.controller
        // The first state is rendered in full, later ones only where they differ from the previous state
        if (previousState == null) {
            controller.requireBinding().submitButton.isEnabled = viewState.isValidForm
            controller.epoxyController.setData(viewState.replacementOptionType, viewState.replacementOptionList)
            // setTextWithoutTriggeringListener is used so that writing the state's text does not
            // send id 8 back to the presenter.
            controller.descriptionBinding!!.textInput.setTextWithoutTriggeringListener(viewState.description)
            controller.showOneshotMessage(viewState.newsError)
            controller.showError(viewState.error)
            controller.requireBinding().replacementOptionsControllerProgressBar.isVisible = viewState.isLoading
            controller.requireBinding().replacementOptionsControllerContent.isVisible = viewState.isContentVisible
            // setProgressVisible writes the same progress bar that was just set from isLoading, so
            // its value is the one that remains.
            controller.setProgressVisible(viewState.isReplacementOptionsLoading)
            controller.requireBinding().submitButton.showProgress = viewState.isNextProgress
            controller.bindPackage(viewState.packageInfo)
            controller.showPackageDialog(viewState.isInfoDialogVisible)
            return
        }
        if (viewState.isValidForm != previousState.isValidForm) {
            controller.requireBinding().submitButton.isEnabled = viewState.isValidForm
        }
        // The two fields are compared with equals, and setData runs only when at least one
        // differs.
        if (viewState.replacementOptionType != previousState.replacementOptionType ||
            viewState.replacementOptionList != previousState.replacementOptionList
        ) {
            controller.epoxyController.setData(viewState.replacementOptionType, viewState.replacementOptionList)
        }
        if (viewState.description != previousState.description) {
            controller.descriptionBinding!!.textInput.setTextWithoutTriggeringListener(viewState.description)
        }
        // Only a changed newsError reaches showOneshotMessage, which consumes it.
        if (viewState.newsError != previousState.newsError) {
            controller.showOneshotMessage(viewState.newsError)
        }
        if (viewState.error != previousState.error) {
            controller.showError(viewState.error)
        }
        if (viewState.isLoading != previousState.isLoading) {
            controller.requireBinding().replacementOptionsControllerProgressBar.isVisible = viewState.isLoading
        }
        if (viewState.isContentVisible != previousState.isContentVisible) {
            controller.requireBinding().replacementOptionsControllerContent.isVisible = viewState.isContentVisible
        }
        if (viewState.isReplacementOptionsLoading != previousState.isReplacementOptionsLoading) {
            controller.setProgressVisible(viewState.isReplacementOptionsLoading)
        }
        if (viewState.isNextProgress != previousState.isNextProgress) {
            controller.requireBinding().submitButton.showProgress = viewState.isNextProgress
        }
        if (viewState.packageInfo != previousState.packageInfo) {
            controller.bindPackage(viewState.packageInfo)
        }
        if (viewState.isInfoDialogVisible != previousState.isInfoDialogVisible) {
            controller.showPackageDialog(viewState.isInfoDialogVisible)
        }
    }


    /**
     * screenScope must be non-null by the time the presenter is requested.
     */
    override fun createPresenter(): ReplacementOptionsPresenter =
        screenScope!!.getInstance(ReplacementOptionsPresenter::class.java)

    /**
     * The adapter is detached before the bindings are dropped, and the base class runs last. Any
     * later !! access to these bindings would throw.
     */
    override fun onDestroyView(view: android.view.View) {
        chooserBinding!!.layoutReplacementOptionsChooserRecyclerView.adapter = null
        chooserBinding = null
        packageBinding = null
        descriptionBinding = null
        super.onDestroyView(view)
    }

    /**
     * A null packageInfo hides the whole packaging section and leaves its child views as they
     * were.
     */
    fun bindPackage(packageInfo: OrderPackage?) {
        requireBinding().replacementOptionsPackagingSection.isVisible = packageInfo != null
        if (packageInfo != null) {
            packageBinding!!.apply {
                layoutReplacementOptionsPackageDescription.isVisible = packageInfo.bannerText.isNotBlank()
                layoutReplacementOptionsPackageDescription.text = packageInfo.bannerText
                productName.text = packageInfo.orderPackageProduct.name
                // Dots in the price become commas before formatting, so "199.90" is shown as
                // "199,90".
                price.text = resources!!.getString(
                    R.string.message_shopping_cart_book_price,
                    packageInfo.orderPackageProduct.price.replace(
                        oldValue = ".",
                        newValue = ",",
                        ignoreCase = false
                    )
                )
                // With a blank url no request is made, so the image view keeps whatever it last
                // showed.
                if (packageInfo.orderPackageProduct.url.isNotBlank()) {
                    Picasso.get()
                        .load(packageInfo.orderPackageProduct.url)
                        .transform(ResizeTransformation())
                        .placeholder(R.drawable.default_cart_product)
                        .error(R.drawable.default_cart_product)
                        .into(image)
                }
            }
        }
    }

    /**
     * Title, description and the positive-button listener are filled only when showing, and only
     * if the current state has packageInfo; hiding only changes visibility. The positive button
     * sends id 6, which onShowInfoDialog maps to false.
     */
    fun showPackageDialog(visible: Boolean) {
        requireBinding().replacementOptionsPackageDialog.apply {
            isVisible = visible
            if (visible) {
                (stateHolder as ReplacementOptionsScreen.ViewState?)?.packageInfo?.let { packageInfo ->
                    title = this@ReplacementOptionsController.resources!!.getString(R.string.shopping_cart_package_info)
                    description = packageInfo.description
                    positiveClickListener = View.OnClickListener {
                        events.accept(6 to Unit)
                    }
                }
            }
        }
    }

    /**
     * Null hides the error view and clears its text. Otherwise the view is shown with
     * errorMessage.
     */
    fun showError(errorState: ReplacementOptionsScreen.ErrorState?) {
        requireBinding().errorView.apply {
            isVisible = errorState != null
            this.textView.text = errorState?.errorMessage
        }
    }

    /**
     * Only a non-null result of consume is shown. Id 3 is then sent so the presenter learns the
     * message was displayed.
     */
    fun showOneshotMessage(oneshot: Oneshot<String>?) {
        val message = oneshot?.consume()
        if (message != null) {
            showMessage(
                text = message,
                onDismiss = { }
            )
            events.accept(3 to Unit)
        }
    }

    /**
     * Either shows the progress bar and hides the chooser list with GONE, or does the reverse.
     */
    fun setProgressVisible(visible: Boolean) {
        requireBinding().replacementOptionsControllerProgressBar.isVisible = visible
        chooserBinding!!.layoutReplacementOptionsChooserRecyclerView.visibility =
            if (!visible) android.view.View.VISIBLE else android.view.View.GONE
    }
}
