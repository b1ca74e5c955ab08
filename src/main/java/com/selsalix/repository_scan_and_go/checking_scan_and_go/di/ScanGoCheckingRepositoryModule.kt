/*
 * Toothpick module whose construction applies ScanGoCheckingRepositoryBinding, so installing it
 * makes ScanGoCheckingRepository resolvable.
 */
package com.selsalix.repository_scan_and_go.checking_scan_and_go.di

import com.selsalix.repository_scan_and_go.checking_scan_and_go.ScanGoCheckingRepositoryBinding
import toothpick.config.Module

class ScanGoCheckingRepositoryModule : Module() {

    init {
        ScanGoCheckingRepositoryBinding.bindInto(this)
    }

}
