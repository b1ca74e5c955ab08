/*
 * A Toothpick module that applies ScanGoCheckingBinding while it is being constructed, so
 * installing it binds ScanGoCheckingModel.
 */
package com.selsalix.domain_scan_and_go.cheking_scan_and_go.di

import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingBinding
import toothpick.config.Module

class ScanGoCheckingDomainModule : Module() {

    init {
        ScanGoCheckingBinding.bindInto(this)
    }
}
