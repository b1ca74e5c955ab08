/*
 * Lets Toothpick build WalletProvider: createInstance resolves the application Context by its
 * qualifier name, and AppInfo and ConfigApp by type, from the requesting scope. It then calls the
 * constructor with them in parameter order. All flags return false, so the provider itself is
 * neither scoped nor a singleton.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import toothpick.Factory
import toothpick.Scope

class WalletProvider__Factory : Factory<WalletProvider> {
    override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun createInstance(scope: Scope): WalletProvider {
    val targetScope = getTargetScope(scope)
    val param1: Context = targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    val param2: AppInfo = targetScope.getInstance(AppInfo::class.java)
    val param3: ConfigApp = targetScope.getInstance(ConfigApp::class.java)
    // Argument order follows the WalletProvider constructor, so any change to that constructor
    // must be mirrored in these lookups.
    return WalletProvider(param1, param2, param3)
  }
  }
