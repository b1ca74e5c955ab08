/*
 * A screen controller that shows the bonuses history list and updates it from the presenter's view
 * states. It builds its binding from the inflated layout and gets the presenter from the screen
 * scope. It then hands loading, content and error display to an LceStateRenderer. render compares
 * each new state with the stored one and passes the list and LCE state to the two-argument render.
 * That method fills the Epoxy list and toggles the recycler and the empty message.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.ui.core.staterenderer.LceStateRenderer
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.BonusesHistoryControllerBinding
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer

@Suppress("unused")
internal class BonusesHistoryController :
    ScopedMviController<BonusesHistoryScreen.ViewState, BonusesHistoryScreen.View, BonusesHistoryPresenter>(),
    BonusesHistoryScreen.View {

    @JvmField
    val listController = BonusesHistoryListEpoxyController()

    @JvmField
    val diffDispatcher = ViewStateDiffDispatcher()

    private val binding
        get() = (viewBinding as BonusesHistoryControllerBinding)

    init {
        // The dispatcher's controller points back here, so the dispatched render calls land in
        // this class's two-argument render.
        diffDispatcher.controller = this
    }

    override fun createPresenter(): BonusesHistoryPresenter {
        // screenScope must already be set when this runs, or the !! throws.
        return screenScope!!.getInstance(BonusesHistoryPresenter::class.java)
    }

    override fun createRenderers(): List<StateRenderer<BonusesHistoryScreen.ViewState>> {
        // There is one renderer, keyed by viewState.lceState, that uses the recycler as content
        // and the spinner as progress. Its second callback does nothing.
        return listOf(
            LceStateRenderer<Any?, BonusesHistoryScreen.ViewState>(
                R.id.bonuses_history_controller_recycler_view,
                R.id.bonuses_history_controller_progress,
                { viewState: BonusesHistoryScreen.ViewState -> viewState.lceState },
                { _, _ -> },
                errorContainerId = R.id.bonuses_history_controller_container
            )
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        // The root is inflated without attaching it, and the cast makes a non-FrameLayout root
        // fail here. The progress view is checked below but not kept in the binding.
        val view = inflater.inflate(R.layout.bonuses_history_controller, container, false)
        val root = view as FrameLayout
        var id = R.id.bonuses_history_controller_empty_message
        val emptyMessage = ViewBindings.findChildViewById(view, id) as TextView?
        if (emptyMessage != null) {
            id = R.id.bonuses_history_controller_progress
            if ((ViewBindings.findChildViewById(view, id) as SpinKitView?) != null) {
                id = R.id.bonuses_history_controller_recycler_view
                val recyclerView = ViewBindings.findChildViewById(view, id) as EpoxyRecyclerView?
                if (recyclerView != null) {
                    return BonusesHistoryControllerBinding(root, emptyMessage, recyclerView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<*> = BonusesHistoryPresenter::class.java
        }

    /**
     * The stream emits a single Unit to signal that the view was created.
     */
    override fun viewCreatedIntent(): Observable<Unit> = Observable.just(Unit)

    override fun onRootViewCreated(rootView: View) {
        // Runs once the root exists, because the recycler comes from the binding.
        binding.bonusesHistoryControllerRecyclerView.setController(listController)
    }

    override fun render(viewState: BonusesHistoryScreen.ViewState) {
        val oldState = stateHolder as BonusesHistoryScreen.ViewState?
        stateHolder = viewState
        val controller = diffDispatcher.controller
        // The first state is always drawn because there is nothing to compare with.
        if (oldState == null) {
            controller.render(viewState.bonusesHistoryList, viewState.lceState)
            return
        }
        // Re-render only when the bonuses or the LCE state changed.
        if (viewState.bonusesHistoryList == oldState.bonusesHistoryList && viewState.lceState == oldState.lceState) {
            return
        }
        // For example, the same list with lceState going from loading to content still reaches
        // this line.
        controller.render(viewState.bonusesHistoryList, viewState.lceState)
    }

    fun render(listOfBonuses: List<Bonus>?, lceState: LceStateGeneric<*, *>) {
        // A null list is treated as empty. The Epoxy controller receives only non-empty lists, and
        // an empty list instead hides the recycler.
        val data = listOfBonuses ?: listOf()
        if (data.isNotEmpty()) listController.setData(data)

        binding.bonusesHistoryControllerRecyclerView.isVisible = data.isNotEmpty()
        // For example, an empty list while loading hides both the recycler and the message. The
        // same empty list after loading with no error shows the message.
        binding.bonusesHistoryControllerEmptyMessage.isVisible =
            !lceState.isLoading && !lceState.isError && data.isEmpty()
    }
}
