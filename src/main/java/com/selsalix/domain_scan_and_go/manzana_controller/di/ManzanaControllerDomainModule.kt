/*
 * Toothpick module that fills itself with the manzana-controller domain bindings from
 * ManzanaControllerDomainBinding as soon as it is constructed.
 */
package com.selsalix.domain_scan_and_go.manzana_controller.di

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerDomainBinding
import toothpick.config.Module

class ManzanaControllerDomainModule : Module() {
    init { ManzanaControllerDomainBinding.bindInto(this) }
}
