package ru.ralvodex.base.ui.mvi.core

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import timber.log.Timber

/**
 * The presenter lives from the first postCreateView to postDestroy: it is detached while the
 * view is gone (a screen pushed over it) and attached again to the next view.
 */
@Suppress("UNCHECKED_CAST")
class BaseMviConductorLifecycleListener<V : MvpView, P : MviPresenter<V, *>>(
    val callback: BaseMviController<*, *, *>
) : Controller.LifecycleListener() {

    var presenter: MviPresenter<V, *>? = null

    override fun postCreateView(controller: Controller, view: View) {

        // An existing presenter is reused when the view is created again before the controller
        // is destroyed.
        if (presenter == null) {
            presenter = callback.createPresenter() as MviPresenter<V, *>
            Timber.d("New Presenter instance created for $controller. Presenter: $presenter")
        } else {
            Timber.d("Reusing Presenter instance for controller ${controller}. Presenter: $presenter")
        }

        presenter?.attachView(callback.mvpView as V)

        Timber.d("MvpView attached to Presenter. MvpView: $view Presenter: $presenter")
    }

    override fun postDestroy(controller: Controller) {
        Timber.d("Presenter destroyed because Controller destroyed. MvpView $callback Presenter: $presenter")
        presenter?.destroy()
        presenter = null
    }

    /**
     * Detaches while the presenter lives on until postDestroy. Any presenter that is not an
     * MviBasePresenter throws ClassCastException here.
     */
    override fun preDestroyView(controller: Controller, view: View) {
        presenter
            ?.let { it as MviBasePresenter<*, *> }
            ?.run {
                detachView()
            }
        Timber.d("Detached MvpView from Presenter. MvpView: $callback   Presenter: $presenter")
    }
}
