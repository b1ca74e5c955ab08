/*
 * Binds WalletModel under the name "interceptor" to WalletInterceptor as a singleton, so named
 * injections in that scope share one instance.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor.di

import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.interceptor.WalletInterceptor
import toothpick.config.Module

class WalletInterceptorModule constructor() : Module() {
  init {
    bind(WalletModel::class.java).withName("interceptor").to(WalletInterceptor::class.java).singleton()
  }
}
