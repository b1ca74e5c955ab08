/*
 * Runs one deferred action selected by kind, so a single Runnable class is posted for many
 * unrelated jobs. Unlike the click listener, the constructor takes target first and kind second.
 * Each branch casts target to the one type it needs, then hides a loader, clears paged model
 * caches, launches a camera intent, streams confetti, resets brightness, moves focus or scrolls a
 * list to the top. Kinds are sparse, and any value without its own branch falls to the last one,
 * which expects an OperationsController.
 */
package app.dispatch

import app.ui.actions.RouteBatchAction
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.allViews
import androidx.core.view.children
import com.airbnb.epoxy.paging3.PagedDataModelCache
import com.airbnb.epoxy.paging3.PagedListModelCache
import com.google.android.material.motion.MaterialBackOrchestrator
import com.selsalix.ui_price_checker.shop_scan.ProductCodeDialog
import java.util.Collections
import app.lambdas.ActionThunk
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import ru.ralvodex.friendsclub.ui.core.picture.PhotoHandler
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
    override fun run() {
        when (kind) {
            1 -> {
                val controller = target as SlidePagerController
                controller.binding.screenLoader.visibility = View.GONE
            }
            2 -> {
                val cache = target as PagedDataModelCache<*>
                // Every slot is set to null while holding the cache's monitor, leaving the list's
                // size unchanged. Other code that synchronizes on the same cache cannot see it
                // half cleared.
                synchronized(cache) { Collections.fill(cache.modelCache, null) }
            }
            3 -> {
                val cache = target as PagedListModelCache<*>
                // This is the same clearing as kind 2, for the list-based cache type.
                synchronized(cache) { Collections.fill(cache.modelCache, null) }
            }
            7 -> {
                val controller = target as ShopRatingController
                // The !! makes this throw if the controller has no activity when the runnable
                // executes.
                val ctx = controller.activity!!
                val imagePickIntent = PhotoHandler.createCameraIntent(ctx)
                // When createCameraIntent returns null, nothing is started. The result must be
                // matched against request code 2002.
                if (imagePickIntent != null) {
                    controller.startActivityForResult(imagePickIntent, 2002)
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
            // Kinds 9, 11 and 12 differ only in the type target is cast to before being invoked.
            9 -> (target as ActionThunk).invoke()
            11 -> (target as RouteBatchAction).invoke()
            12 -> (target as Function0<Any?>).invoke()
            13 -> {
                // Restores the default screen brightness unless a view tagged with the marker string is shown.
                val ctx = target as Activity
                // The decor view's first child is taken as the root, and first() throws if the
                // decor view has no children.
                val rootView = (ctx.window.decorView as FrameLayout).children.first()
                // The marker string is fetched from resources once per view checked, and a view
                // only matches if its tag is non-null and equal to it.
                if (rootView.allViews.none { it.tag != null && it.tag == ctx.getString(2131952063) }) {
                    // Setting -1 returns the window to the default brightness. The attributes are
                    // written back to the window so the change takes effect.
                    ctx.window.attributes.apply { screenBrightness = -1f }.also { ctx.window.attributes = it }
                }
            }
            18 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            25 -> {
                (target as InputTextMaskModelView).input.requestFocus()
            }
            26 -> {
                (target as InputTextModelView).editText.requestFocus()
            }
            27 -> run {
                val controller = target as SendMessageController
                val ctx = controller.activity!!
                val imagePickIntent = PhotoHandler.createCameraIntent(ctx)
                if (imagePickIntent != null) {
                    // This uses request code 1012, unlike the 2002 of kind 7, so the two
                    // controllers' results are told apart.
                    controller.startActivityForResult(imagePickIntent, 1012)
                }
            }
            28 -> run {
                val dialog = target as ProductCodeDialog
                // The keyboard is hidden from the code field first, and focus is then requested on
                // that same field, in that order.
                dialog.binding!!.codeEditText.hideKeyboard()

                // The nested with blocks only scope requestFocus to the dialog's code field.
                with(dialog) {
                    with(binding!!.codeEditText) {
                        requestFocus()
                    }
                }
            }
            else -> {
                (target as OperationsController).binding.list.layoutManager?.scrollToPosition(0)

            }
        }
    }
}
