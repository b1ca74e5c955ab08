/*
 * Binds BankBindingModel, under the name "interceptor", to BankBindingInterceptor as a singleton,
 * so named injections in that scope share one instance.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor.di

import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.interceptor.BankBindingInterceptor
import toothpick.config.Module

class BankBindingInterceptorModule constructor() : Module() {
  init {
    bind(BankBindingModel::class.java).withName("interceptor").to(BankBindingInterceptor::class.java).singleton()
  }
}
