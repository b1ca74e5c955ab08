/*
 * Registers PaymentRepositoryImpl as the implementation of PaymentRepository in whatever Toothpick
 * module is handed to bindInto.
 */
package com.selsalix.repository_scan_and_go.payment

import com.selsalix.domain_scan_and_go.payment.PaymentRepository
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import toothpick.config.Module

object RepositoryPaymentBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        with(module) {
            bind(PaymentRepository::class.java).to(PaymentRepositoryImpl::class.java)
        }
    }

}
