/*
 * Binds WalletSettingsModel, under the name "interceptor", to one shared
 * WalletSettingsInterceptor, which the factory builds from the "wallet" and "wallet_settings"
 * named bindings.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor.di

import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.domain.wallet.interceptor.WalletSettingsInterceptor
import toothpick.config.Module

class WalletSettingsInterceptorModule constructor() : Module() {
  init {
    bind(WalletSettingsModel::class.java).withName("interceptor").to(WalletSettingsInterceptor::class.java).singleton()
  }
}
