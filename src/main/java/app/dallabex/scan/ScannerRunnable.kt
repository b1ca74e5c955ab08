/*
 * Tasks run for the scanner screen, chosen by kind. Kind 0 hides the error toast. Kind 1 shows a
 * permissions dialog built from two string resources. Any other kind resumes the barcode view.
 */
package app.dallabex.scan

import android.view.View
import com.selsalix.ui_price_checker.shop_scan.ScannerController
import ru.ralvodex.friendsclub.ui.core.dialogs.PermissionsDialog

class ScannerRunnable(val controller: ScannerController, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 ->
                with(controller) {
                    // The view may already be gone when the delayed hide runs
                    if (view != null) {
                        with(binding.errorToast) {
                            setVisibility(View.GONE)
                        }
                    }
                }
            // resources must be non-null. Both strings are read before the dialog is shown under
            // the "PermissionsDialog" tag.
            1 -> PermissionsDialog.newInstance(controller.resources!!.getString(2131952938), controller.resources!!.getString(2131952937)).show(controller.activityFragmentManager, "PermissionsDialog")
            else ->
                with(controller) {
                    // Resumes the barcode view that click kind 2 pauses.
                    binding.barcodeView.resume()
                }
        }
    }
}
