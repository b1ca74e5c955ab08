package ru.ralvodex.friendsclub.repository.shop.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.repository.shop.PaymentRepository
import ru.ralvodex.friendsclub.repository.shop.PaymentRepositoryImpl
import toothpick.config.Module

/**
 * Binds PaymentRepository to PaymentRepositoryImpl as a singleton, shared by every consumer in the
 * scope that installs this module.
 */
object RepositoriesPaymentBindings : ToothpickModuleBindings {
  override fun bindInto(module: Module) {
    module.bind(PaymentRepository::class.java).to(PaymentRepositoryImpl::class.java).singleton()
  }
}
