// Stands in for MviController of Mosby's Conductor plugin (mosby-conductor mvi), which no registry
// here serves: a Conductor controller that is the MvpView of an MVI presenter from the served
// mosby mvi-common classes.
package com.hannesdorfmann.mosby3

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * The presenter comes from [createPresenter] once the view exists, gets this controller's
 * [mvpView] attached, is detached before the view goes and destroyed with it. Subclasses change
 * that by returning another listener from [getMosbyLifecycleListener].
 */
abstract class MviController<V : MvpView, P : MviPresenter<V, *>> : Controller, MvpView {

    constructor() : super() {
        addLifecycleListener(getMosbyLifecycleListener())
    }

    constructor(args: Bundle?) : super(args) {
        addLifecycleListener(getMosbyLifecycleListener())
    }

    /**
     * Called from the constructor, before the subclass's own fields are set.
     */
    open fun getMosbyLifecycleListener(): Controller.LifecycleListener = MviLifecycleListener(this)

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    open val mvpView: V
        get() = this as V

    private class MviLifecycleListener<V : MvpView, P : MviPresenter<V, *>>(
        private val controller: MviController<V, P>
    ) : Controller.LifecycleListener() {

        private var presenter: P? = null

        override fun postCreateView(controller: Controller, view: View) {
            val presenter = presenter ?: this.controller.createPresenter().also { presenter = it }
            presenter.attachView(this.controller.mvpView)
        }

        override fun preDestroyView(controller: Controller, view: View) {
            presenter?.detachView()
        }

        override fun postDestroyView(controller: Controller) {
            presenter?.destroy()
            presenter = null
        }
    }
}
