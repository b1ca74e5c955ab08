/*
 * Ties an MVI presenter to a Conductor controller's view lifecycle. Once a view is created, it
 * makes the presenter through the callback controller if none is held, and attaches the
 * controller's view; before the view goes, it detaches it. The presenter is then destroyed and
 * dropped, unless keepsPresenter is set, in which case that waits for postDestroy and later views
 * reuse the held presenter.
 */
package ru.ralvodex.base.ui.mvi.core

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
class BaseMviConductorLifecycleListener<V : MvpView, P : MviPresenter<V, *>>(
    val callback: BaseMviController<*, *, *>
) : Controller.LifecycleListener() {

    var presenter: MviPresenter<V, *>? = null

    /**
     * Set by a controller whose presenter acts while screens pushed over it are on top: its
     * presenter is then only detached with the view and goes in postDestroy, with the controller.
     */
    var keepsPresenter = false

    override fun postCreateView(controller: Controller, view: View) {

        if (presenter == null) {
            presenter = callback.createPresenter() as MviPresenter<V, *>
            Timber.d("New Presenter instance created for $controller. Presenter: $presenter")
        } else {
            Timber.d("Reusing Presenter instance for controller ${controller}. Presenter: $presenter")
        }

        presenter?.attachView(callback.mvpView as V)

        Timber.d("MvpView attached to Presenter. MvpView: $view Presenter: $presenter")
    }

    override fun postDestroyView(controller: Controller) {
        if (keepsPresenter) return
        Timber.d("Presenter destroyed because View destroyed. MvpView $callback Presenter: $presenter")
        presenter?.destroy()
        presenter = null
    }

    /**
     * This covers a kept presenter; when postDestroyView already dropped it, presenter is null and
     * nothing runs.
     */
    override fun postDestroy(controller: Controller) {
        presenter?.destroy()
        presenter = null
    }

    override fun preDestroyView(controller: Controller, view: View) {
        presenter
            ?.let { it as MviBasePresenter<*, *> }
            ?.run {
                detachView()
            }
        Timber.d("Detached MvpView from Presenter. MvpView: $callback   Presenter: $presenter")
    }
}
