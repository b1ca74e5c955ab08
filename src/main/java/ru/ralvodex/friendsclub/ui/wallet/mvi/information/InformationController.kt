/*
 * Runs an FAQ information screen as an MVI controller. Toolbar, swipe and error-view clicks become
 * Observables the presenter subscribes to, and its view states come back through render. UI events
 * go into the inherited events relay as (key, Unit) pairs using the companion constants, while
 * FAQ-list clicks come straight from the Epoxy controller. render keeps the last state in
 * stateHolder and, after the first full draw, redraws only fields that changed. One-shot actions
 * (open a link, share text, scroll to an item) arrive as SingleEvent values that are cleared once
 * handled, and the key's sectionId is bound into the DI scope before the presenter is fetched from
 * it.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import io.reactivex.Observable

import toothpick.config.Module

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerKdpayInformationBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.information.list.InformationEpoxyController

class InformationController :
    ScopedMviController<InformationScreen.ViewState, InformationScreen.View, InformationPresenter>(),
    InformationScreen.View {

    /**
     * Builds the FAQ list from the Faq given to setData and exposes the list's own click streams.
     */
    val epoxyController = InformationEpoxyController()
    /**
     * render draws through this dispatcher's controller, which is set to this instance here.
     */
    val diffDispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    override fun onClickBack(): Observable<Unit> = events.filterMapByIndex(BACK_CLICKED)

    /**
     * The error view's button and the support block under the list both ask for support.
     */
    override fun onClickSupport(): Observable<Unit> = Observable.merge(
        events.filterMapByIndex(SUPPORT_CLICKED),
        epoxyController.onWriteToSupportButtonClicked()
    )

    override fun onClickDescriptionItem(): Observable<Int> = epoxyController.onDescriptionItemToggle()

    override fun onClickActionFaq(): Observable<Int> = epoxyController.onFaqActionClicked()

    override fun onClickRefresh(): Observable<Unit> = events.filterMapByIndex(REFRESH)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerKdpayInformationBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        binding.informationList.setController(epoxyController)
        binding.informationList.itemAnimator = null

        binding.toolbar.setNavigationOnClickListener {
            // Toolbar navigation and swipe-to-refresh push the same keys as the error view's
            // buttons, so both reach onClickBack and onClickRefresh.
            events.accept(BACK_CLICKED to Unit)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            events.accept(REFRESH to Unit)
        }
        // The swipe spinner is turned off again only in renderLoader, when loading ends.
        binding.swipeRefreshLayout.isRefreshing = false

        super.onRootViewCreated(rootView)
    }

    // Renders everything on the first state, afterwards only the parts that changed
    override fun render(viewState: InformationScreen.ViewState) {
        // stateHolder is null until the first render, which selects the full-draw branch below.
        val previousState = stateHolder as InformationScreen.ViewState?
        stateHolder = viewState
        val target = diffDispatcher.controller
        if (previousState == null) {
            target.renderFaq(viewState.faq, viewState.isLoading, viewState.errorDialog)
            target.openUrl(viewState.openUrlEvent)
            target.shareText(viewState.shareTextEvent)
            target.renderLoader(viewState.isLoading)
            target.renderError(viewState.errorDialog)
            target.binding.toolbar.title = viewState.title
            return
        }
        // List visibility depends on isLoading and errorDialog as well as faq, so a change in any
        // of them redraws the list; e.g. isLoading going from true to false shows the list again.
        if (viewState.faq != previousState.faq ||
            viewState.isLoading != previousState.isLoading ||
            viewState.errorDialog != previousState.errorDialog
        ) {
            target.renderFaq(viewState.faq, viewState.isLoading, viewState.errorDialog)
        }
        // An event object equal to the previous one is skipped here.
        if (viewState.openUrlEvent != previousState.openUrlEvent) {
            target.openUrl(viewState.openUrlEvent)
        }
        if (viewState.shareTextEvent != previousState.shareTextEvent) {
            target.shareText(viewState.shareTextEvent)
        }
        if (viewState.isLoading != previousState.isLoading) {
            target.renderLoader(viewState.isLoading)
        }
        if (viewState.errorDialog != previousState.errorDialog) {
            target.renderError(viewState.errorDialog)
        }
        if (viewState.title != previousState.title) {
            target.binding.toolbar.title = viewState.title
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val moduleBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // A screen key that is not an InformationKey fails this cast; a null
                        // sectionId is passed on into Params as is.
                        module.bind(InformationScreen.Params::class.java).toInstance(
                            InformationScreen.Params(
                                (this@InformationController.getScreenKey() as InformationKey).sectionId
                            )
                        )
                    }
                }

            override val extraModules: List<Module>
                get() = listOf(
                    DomainWalletModule(),
                    WalletInterceptorModule()
                )

            override val presenterClass: Class<*>
                get() = InformationPresenter::class.java
        }

    val binding: ControllerKdpayInformationBinding
        get() = viewBinding as ControllerKdpayInformationBinding

    override fun createPresenter(): InformationPresenter {
        // screenScope must already exist or the !! throws; the presenter comes from the scope
        // configured above.
        return screenScope!!.getInstance(InformationPresenter::class.java)
    }

    fun renderError(errorState: InformationScreen.ErrorDialogState) {
        // The error view is hidden whenever isShown is false, and its texts and listeners are only
        // refreshed while it is shown.
        binding.errorView.isVisible = errorState.isShown
        if (errorState.isShown) {
            binding.errorView.apply {
                setTitle(errorState.title)
                setDescription(errorState.description)

                // Retry, support and close reuse the keys of swipe refresh, the support stream and
                // the toolbar back button.
                setRetryButtonClickListener { events.accept(REFRESH to Unit) }
                setWriteToSupportButtonClickListener { events.accept(SUPPORT_CLICKED to Unit) }
                setCloseButtonClickListener { events.accept(BACK_CLICKED to Unit) }
            }
        }
    }

    fun renderFaq(faq: InformationScreen.Faq?, isLoading: Boolean, errorState: InformationScreen.ErrorDialogState) {
        // The list shows only with no error and no loading; e.g. isLoading false with an error
        // shown still hides it.
        binding.informationList.isVisible = !errorState.isShown && !isLoading
        epoxyController.setData(faq)
        val scrollEvent = faq?.scrollToItemEvent
        if (scrollEvent != null) {
            val itemId = scrollEvent.value
            // The id is cleared before scrolling, so later renders of the same FAQ don't scroll
            // again.
            scrollEvent.value = null
            if (itemId != null) {
                // Scrolling waits until a model build finishes, since the target model may not
                // exist before the new data is built.
                epoxyController.addModelBuildListener(
                    ScrollToPositionListener(
                        list = binding.informationList,
                        epoxyController = epoxyController,
                        itemId = itemId
                    )
                )
            }
        }
    }

    fun renderLoader(isLoading: Boolean) {
        binding.loader.isVisible = isLoading
        if (!isLoading) {
            // Showing the loader leaves the swipe spinner alone; only the end of loading stops it.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    fun openUrl(event: SingleEvent<String>?) {
        if (event != null) {
            val link = event.value
            // The link is cleared before use, so a later render holding the same event does not
            // open it again.
            event.value = null
            if (link != null) {
                val uri = Uri.parse(link)
                val urlIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // With no activity able to handle the link, nothing is started and the link is
                // dropped.
                val resolveInfoList = activity!!.packageManager.queryIntentActivities(
                    urlIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                if (resolveInfoList.isNotEmpty()) {
                    // The controller must be attached to an activity here, or the !! throws.
                    activity!!.startActivity(urlIntent)
                }
            }
        }
    }

    fun shareText(event: SingleEvent<String>?) {
        if (event != null) {
            val text = event.value
            // Cleared before use for the same reason as in openUrl.
            event.value = null
            if (text != null) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                // A chooser titled with R.string.share lets the user pick the app; unlike openUrl,
                // no handler check is made first.
                startActivity(Intent.createChooser(shareIntent, resources!!.getString(R.string.share)))
            }
        }
    }

    /**
     * One-time listener that scrolls the list to the model whose id equals itemId.
     */
    class ScrollToPositionListener(
        val list: EpoxyRecyclerView,
        val epoxyController: EpoxyController,
        val itemId: Int
    ) : OnModelBuildFinishedListener {
        override fun onModelBuildFinished(result: DiffResult) {
            // With no model of this id yet, the listener stays registered and retries after the
            // next build.
            val model: EpoxyModel<*> =
                epoxyController.adapter.copyOfModels.firstOrNull { it.id() == itemId.toLong() } ?: return
            // The position comes from the adapter's current models; ids are compared as Long, e.g.
            // itemId 7 matches a model with id 7L.
            val itemPos = epoxyController.adapter.getModelPosition(model)
            // The cast fails if the list uses any other layout manager type.
            val lm = list.layoutManager as LinearLayoutManager
            // Offset 0 aligns the item's top with the list's top edge.
            lm.scrollToPositionWithOffset(itemPos, 0)
            // Removing itself after one successful scroll keeps later builds from scrolling again.
            epoxyController.removeModelBuildListener(this)
        }
    }

    companion object {
        /**
         * Keys for events pushed into the relay; they must stay distinct so each onClick stream
         * sees only its own events.
         */
        private const val BACK_CLICKED = 0
        private const val SUPPORT_CLICKED = 1
        private const val REFRESH = 2
    }
}
