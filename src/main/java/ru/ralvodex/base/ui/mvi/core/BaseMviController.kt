package ru.ralvodex.base.ui.mvi.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby3.MviController
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import toothpick.Scope
import toothpick.Toothpick

/**
 * Renderers and view binding are rebuilt on every onCreateView and dropped in onDestroyView.
 */
abstract class BaseMviController<VS, V : MviView<in VS>, P : MviPresenter<V, VS>> : MviController<V, P>, MviView<VS> {

    constructor() : super()
    constructor(args: Bundle) : super(args)

    open fun createRenderers(): List<StateRenderer<VS>> = emptyList()

    protected open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding? = null

    @JvmField var stateHolder: Any? = null

    /**
     * Created once per controller and kept across view recreation. Lazy init is unsynchronized, so
     * it is main thread only.
     */
    protected val config: Config by lazy(LazyThreadSafetyMode.NONE) { createConfig() }

    /**
     * The binding createViewBinding made for the current view; null while there is no view.
     */
    var viewBinding: ViewBinding? = null
        private set

    /**
     * Set in onContextAvailable. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var scope: Scope

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        openScopes(context as Activity)
    }

    /**
     * Runs each time the controller gets its activity.
     */
    open fun openScopes(context: Activity) {
        scope = Toothpick.openScope(getParentScope())
    }

    /**
     * Runs once, when the controller is destroyed.
     */
    open fun closeScope() {}

    override fun onDestroy() {
        closeScope()
        super.onDestroy()
    }

    private var renderers: List<StateRenderer<VS>> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        viewBinding = createViewBinding(inflater, container)
        val rootView = viewBinding?.root
            ?: inflater.inflate(config.getLayoutId(), container, false)
        // Runs before renderers are created and bound to the root view.
        onRootViewCreated(rootView)
        renderers = createRenderers()
        renderers.forEach { it.bindView(rootView) }
        return rootView
    }

    protected open fun onRootViewCreated(rootView: View) {}

    override fun onDestroyView(view: View) {
        viewBinding = null
        stateHolder = null
        renderers.forEach { it.dispose() }
        renderers = emptyList()
    }

    /**
     * View events as (event id, data) pairs; presenters pick theirs by id with filterMap.
     */
    @JvmField
    val events = PublishRelay.create<Pair<Int, Any>>()

    open fun createConfig(): Config {
        return object : Config {}
    }

    override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
        BaseMviConductorLifecycleListener<V, P>(this)

    abstract fun render(state: VS)

    /**
     * Shows a state of the presenter: the renderers get the previous state (null before the first
     * one) and this one, then render runs, and stateHolder keeps this state for the next call.
     */
    @Suppress("UNCHECKED_CAST")
    fun renderState(state: VS) {
        renderers.forEach { it.render(stateHolder as VS, state) }
        render(state)
        stateHolder = state
    }

    interface Config {

        @LayoutRes
        fun getLayoutId(): Int = NO_LAYOUT_ID

        companion object {
            /**
             * 0 is never a valid Android resource id.
             */
            const val NO_LAYOUT_ID = 0
        }
    }
}
