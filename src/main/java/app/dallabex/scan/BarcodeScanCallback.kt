/*
 * Turns each decoded barcode into an event on the controller's events stream, and kind chooses
 * how. Kind 0 forwards any non-empty text as event 1. Every other kind accepts only text
 * containing "scan-and-go/scan/" whose "link" query parameter ends in a numeric path segment. For
 * such text it stops decoding, beeps and vibrates, then emits that segment as event 0 (kind 1) or
 * event 6 (any other kind).
 */
package app.dallabex.scan

import android.net.Uri
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.selsalix.ui_price_checker.shop_scan.ScannerController

class BarcodeScanCallback(val controller: ScannerController, val kind: Int) : BarcodeCallback {
    override fun barcodeResult(p0: BarcodeResult?) {
        val controller = controller
        when (kind) {
            0 -> {
                // p0 is treated as non-null, so a null result throws here. Empty or null text is
                // dropped with no event, and decoding keeps running.
                if (p0!!.result.text.isNullOrEmpty()) return
                val mapValue = Pair(1, p0.result.text)
                controller.events.accept(mapValue)
            }
            1 -> {
                if (p0!!.result.text.isNullOrEmpty()) return
                with(p0.result.text) {
                    // Only scan-and-go codes carry the product id in the "link" parameter
                    if (contains("scan-and-go/scan/", false)) {
                        // If the "link" parameter is missing, or its last segment is not an
                        // integer (for example "abc" rather than "123"), the call returns with no
                        // event and decoding continues.
                        val link = Uri.parse(this).getQueryParameter("link") ?: return
                        val lastPathSegment = Uri.parse(link).lastPathSegment ?: return
                        if (lastPathSegment.toIntOrNull() == null) return
                        with(controller) {
                            // Decoding stops before the event is sent, so later frames give no
                            // callbacks while the product id is handled.
                            binding.barcodeView.barcodeView.stopDecoding()
                            lazyComponent.value.playBeepSoundAndVibrate()
                            events.accept(Pair(0, lastPathSegment))
                        }
                    }
                }
            }
            else -> {
                if (p0!!.result.text.isNullOrEmpty()) return
                with(p0.result.text) {
                    if (contains("scan-and-go/scan/", false)) {
                        val link = Uri.parse(this).getQueryParameter("link") ?: return
                        val lastPathSegment = Uri.parse(link).lastPathSegment ?: return
                        if (lastPathSegment.toIntOrNull() == null) return
                        with(controller) {
                            binding.barcodeView.barcodeView.stopDecoding()
                            lazyComponent.value.playBeepSoundAndVibrate()
                            // Same checks as kind 1, but the id is emitted as event 6 instead of
                            // event 0.
                            events.accept(Pair(6, lastPathSegment))
                        }
                    }
                }
            }
        }
    }
}
