package app.dispatch

import app.ui.actions.RouteBatchAction
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.a
import com.airbnb.epoxy.paging3.PagedDataModelCache
import com.airbnb.epoxy.paging3.PagedListModelCache
import com.appsflyer.AFLogger
import com.bluelinelabs.conductor.Router
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.selsalix.ui_price_checker.shop_scan.ProductCodeDialog
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanController
import com.yandex.varioqub.config.impl.B_2
import io.appmetrica.analytics.impl.e2_2
import io.appmetrica.analytics.impl.i1_2
import io.appmetrica.analytics.impl.n0_2
import java.util.Collections
import app.lambdas.ActionThunk
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageController
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.InputTextMaskModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.InputTextModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsController
import story.pager.SlidePagerController

/**
 * [Runnable] that runs one of several actions on [target], selected by [kind].
 */
class RunnableDispatcher(val target: Any?, val kind: Int) : Runnable {
    /**
     * Each kind casts target to one fixed type, so a target of the wrong type throws
     * ClassCastException here. Any kind above 28 falls through to the last branch, which expects
     * an OperationsController.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val p = target as SecondStepDraneVanController
                // The binding is touched only while the controller still has a view, since the
                // runnable can run after the view is gone.
                if (p.view != null) {
                    p.binding.errorTextToast.visibility = View.GONE
                }
            }
            1 -> {
                val p = target as SlidePagerController
                p.binding.screenLoader.visibility = View.GONE
            }
            2 -> {
                val p = target as PagedDataModelCache<*>
                // The fill runs under the cache's own lock, so other code synchronized on the same
                // object never sees a half-cleared list. The size stays the same and every slot
                // becomes null.
                synchronized(p) { Collections.fill(p.modelCache, null) }
            }
            3 -> {
                val p = target as PagedListModelCache<*>
                synchronized(p) { Collections.fill(p.modelCache, null) }
            }
            4 -> B_2.a(target as com.yandex.varioqub.config.impl.g)
            5 -> B_2.a(target as B_2)
            6 -> (target as Router).y()
            7 -> {
                val p = target as ShopRatingController
                // This throws if the controller is not attached to an activity when the runnable
                // runs.
                val ctx = p.activity!!
                val handler = p.photoHandler
                val imagePickIntent = handler.createPhotoIntent(ctx)
                // When no intent can be built, nothing is started. Request code 2002 must match
                // the code the result handler checks.
                if (imagePickIntent != null) {
                    p.startActivityForResult(imagePickIntent, 2002)
                }
            }
            8 -> {
                // Streams confetti from just above the view across its whole width.
                val emitterManager = target as KonfettiView
                // Degrees 0 to 359 cover almost a full turn. The 50 margin goes past both sides and
                // above the top: with a width of 1080, the span runs from -50 to 1130. 150
                // particles a second are streamed for 5 seconds, each living 10 seconds.
                ParticleSystem(emitterManager)
                    .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                    .setDirection(0.0, 359.0)
                    .setSpeed(1.0f, 5.0f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(10_000L)
                    .addShapes(Shape.Square, Shape.Circle)
                    .addSizes(Size(20))
                    .setPosition(-50f, emitterManager.width.toFloat() + 50f, -50f, -50f)
                    .streamFor(150, 5000L)
            }
            9 -> (target as ActionThunk).invoke()
            10 -> {
                val __outer = target as ProcessLifecycleOwner
                val lifecycleRegistry = __outer.f
                // Pause is dispatched first and sets c, so ON_STOP can follow in the same run when
                // a is also 0. If b is not 0, c keeps its earlier value.
                if (__outer.b == 0) {
                    __outer.c = true
                    lifecycleRegistry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (__outer.a == 0 && __outer.c) {
                    lifecycleRegistry.f(Lifecycle.Event.ON_STOP)
                    // d is set only after ON_STOP has been dispatched.
                    __outer.d = true
                }
            }
            11 -> (target as RouteBatchAction).invoke()
            12 -> (target as Function0<Any?>).invoke()
            13 -> {
                // Restores the default screen brightness unless a view tagged with the marker string is shown.
                val ctx = target as Activity
                // This assumes the decor view is a FrameLayout with at least one child. first()
                // throws when it has none.
                val rootView = (ctx.window.decorView as FrameLayout).children.first()
                if (rootView.allViews.none { it.tag != null && it.tag == ctx.getString(2131952063) }) {
                    // -1 means no brightness override. The attributes are assigned back because
                    // changing the returned object alone does not update the window.
                    ctx.window.attributes.apply { screenBrightness = -1f }.also { ctx.window.attributes = it }
                }
            }
            14 -> {
                val p = target as EpoxyRecyclerView
                // The flag is cleared first, so a second run does nothing until it is set again.
                if (p.f) {
                    p.f = false
                    val currentAdapter = p.adapter
                    if (currentAdapter != null) {
                        // Passing true removes and recycles the views already shown. The detached
                        // adapter is kept in c.
                        p.swapAdapter(null, true)
                        p.c = currentAdapter
                    }
                    if (a(p.context)) {
                        p.recycledViewPool.a()
                    }
                }
            }
            15 -> AFLogger.b(target as Function1<Any?, Any?>)
            16 -> WorkInitializer.b(target as WorkInitializer)
            17 -> CarouselLayoutManager.d(target as CarouselLayoutManager)
            18 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            19 -> FirebaseInstallations.d(target as FirebaseInstallations)
            20 -> (target as io.appmetrica.analytics.impl.e).a()
            21 -> e2_2.a(target as e2_2)
            22 -> (target as i1_2).e()
            23 -> i1_2.a(target as Array<Any?>)
            24 -> {
                val datastore = (target as n0_2)
                datastore.n()

            }
            25 -> {
                InputTextMaskModelView.requestInputFocus(target as InputTextMaskModelView)
            }
            26 -> {
                InputTextModelView.requestEditTextFocus(target as InputTextModelView)
            }
            27 -> run {
                val p = target as SendMessageController
                val ctx = p.activity!!
                val handler = p.photoHandler
                val imagePickIntent = handler.createPhotoIntent(ctx)
                if (imagePickIntent != null) {
                    // Request code 1012 must match the code this controller's result handler
                    // checks.
                    p.startActivityForResult(imagePickIntent, 1012)
                }
            }
            28 -> run {
                val dialog = target as ProductCodeDialog
                // The keyboard is closed before focus is requested on the same field. This throws
                // if binding is null.
                dialog.binding!!.codeEditText.hideKeyboard()

                with(dialog) {
                    with(binding!!.codeEditText) {
                        requestFocus()
                    }
                }
            }
            else -> {
                (target as OperationsController).binding.recyclerView.layoutManager?.scrollToPosition(0)

            }
        }
    }
}
