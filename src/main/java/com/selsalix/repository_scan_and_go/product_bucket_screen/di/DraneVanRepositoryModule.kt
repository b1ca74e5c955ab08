/*
 * A Toothpick module that holds the DraneVanRepository binding.
 */
package com.selsalix.repository_scan_and_go.product_bucket_screen.di

import com.selsalix.repository_scan_and_go.product_bucket_screen.DraneVanRepositoryBindings
import toothpick.config.Module

class DraneVanRepositoryModule: Module() {
    /**
     * The bindings are added in init, so they exist as soon as the module is constructed.
     */
    init {
        DraneVanRepositoryBindings.bindInto(this)
    }
}
