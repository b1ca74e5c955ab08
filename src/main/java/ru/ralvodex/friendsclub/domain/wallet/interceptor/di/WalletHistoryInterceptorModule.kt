/*
 * Binds WalletHistoryModel, under the name "interceptor", to WalletHistoryInterceptor as a
 * singleton, so every named injection in the installing scope shares one instance.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor.di

import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel
import ru.ralvodex.friendsclub.domain.wallet.interceptor.WalletHistoryInterceptor
import toothpick.config.Module

class WalletHistoryInterceptorModule constructor() : Module() {
  init {
    bind(WalletHistoryModel::class.java).withName("interceptor").to(WalletHistoryInterceptor::class.java).singleton()
  }
}
