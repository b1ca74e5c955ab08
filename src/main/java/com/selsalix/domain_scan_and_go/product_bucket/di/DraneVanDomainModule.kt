/*
 * Toothpick module that installs DraneVanDomainBinding's bindings into itself on construction.
 */
package com.selsalix.domain_scan_and_go.product_bucket.di

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanDomainBinding
import toothpick.config.Module

class DraneVanDomainModule : Module() {
    init {
        DraneVanDomainBinding.bindInto(this)
    }
}
