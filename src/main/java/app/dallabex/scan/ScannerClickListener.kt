/*
 * Handles clicks on the scanner screen's controls, and kind selects the reaction. Most kinds push
 * a numbered event with Unit to the controller's events stream. Some of these also pause the
 * barcode view or dismiss the scan dialog. Kind 5 triggers back navigation, and kind 6 opens a
 * dialog for typing a product code.
 */
package app.dallabex.scan

import android.view.View
import com.selsalix.ui_price_checker.shop_scan.ProductCodeDialog
import com.selsalix.ui_price_checker.shop_scan.ScannerController

class ScannerClickListener(val controller: ScannerController, val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val controller = controller
        when (kind) {
            0 -> {
                controller.events.accept(Pair(11, Unit))
            }
            1 -> {
                controller.events.accept(Pair(9, Unit))
            }
            2 -> {
                controller.binding.barcodeView.pause()
                controller.events.accept(Pair(10, Unit))
            }
            3 -> {
                controller.events.accept(Pair(7, Unit))
                // The event is sent before the dialog closes. If scanDialog is null, only the
                // event is sent.
                controller.scanDialog?.dismiss()
            }
            4 -> {
                controller.events.accept(Pair(8, Unit))
                controller.scanDialog?.dismiss()
            }
            // activity must be non-null here, or the click throws.
            5 -> controller.activity!!.onBackPressed()
            6 -> {
                val dialog = ProductCodeDialog()
                // The entered code goes out as a scanned barcode (event 1).
                dialog.listener = { code -> controller.events.accept(Pair(1, code)) }
                dialog.show(controller.activityFragmentManager, "SAGProductCodeDialog")
            }
            else -> controller.binding.errorToast.setVisibility(View.GONE)
        }
    }
}
