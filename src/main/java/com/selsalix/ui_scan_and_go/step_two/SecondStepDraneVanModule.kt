/*
 * Toothpick module that fills itself with bindings from five binding objects as soon as it is
 * constructed, so installing one instance brings in every binding they add.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.domain_scan_and_go.price_controller.FendeMexScannerDomainBindings
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanDomainBinding
import com.selsalix.repository_scan_and_go.payment.RepositoryPaymentBindings
import com.selsalix.repository_scan_and_go.price_controller.ScanGoPriceControllerRepositoryBinding
import com.selsalix.repository_scan_and_go.product_bucket_screen.DraneVanRepositoryBindings
import toothpick.config.Module

class SecondStepDraneVanModule : Module() {
    init {
        // Each call adds to this same module instance, so all bindings exist before the module is
        // installed.
        DraneVanDomainBinding.bindInto(this)
        DraneVanRepositoryBindings.bindInto(this)
        RepositoryPaymentBindings.bindInto(this)
        ScanGoPriceControllerRepositoryBinding.bindInto(this)
        FendeMexScannerDomainBindings.bindInto(this)
    }
}
