/*
 * Routes WebView callbacks into the shop screen. Kind 0 writes the load progress into the progress
 * bar. Page errors and SSL errors both set the same toolbar title and emit an event: 3 for a page
 * error, 4 for SSL.
 */
package ui.shop.listeners

import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import app.relay.RelayEvents as RelayHelper
import go.web.ShopInfoController

/**
 * 0 — прогресс загрузки, 1 — ошибка загрузки страницы, иначе — ошибка SSL.
 */
class ShopInfoCallback(private val controller: ShopInfoController, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                controller.binding.loading.progress = p1 as Int
                return Unit
            }
            1 -> {
                // The bare cast only checks the argument's type and throws ClassCastException for
                // anything else.
                p1 as WebResourceError
                controller.binding.toolbar.setTitle(2131952541)
                RelayHelper.emit(3, Unit, controller.events)
            }
            else -> {
                p1 as SslErrorHandler
                controller.binding.toolbar.setTitle(2131952541)
                RelayHelper.emit(4, Unit, controller.events)
            }
        }
        // Kind 1 and every other non-zero kind reach this point, so every call returns Unit.
        return Unit
    }
}
