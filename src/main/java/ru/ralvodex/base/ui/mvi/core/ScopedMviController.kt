/*
 * Ties a controller's lifetime to a Toothpick scope of its own. The base class calls openScopes,
 * which opens a scope for this screen under the scope named by getParentScope() and stores it in
 * screenScope. It then fills one ScreenModule with the presenter class and the config's bindings
 * and installs it with any extra modules. closeScope closes and resets that same scope. A missing
 * parent scope or a failed install is reported to Crashlytics instead of being thrown.
 */
package ru.ralvodex.base.ui.mvi.core

import android.app.Activity
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import timber.log.Timber
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A controller responsible for its Toothpick DiScope
 */
abstract class ScopedMviController<VS, V : MviView<in VS>, P : MviPresenter<V, VS>> : BaseMviController<VS, V, P> {

    /**
     * Settings each subclass supplies; presenterClass is the only member without a default.
     */
    interface ScopedConfig : BaseMviController.Config {
        val presenterClass: Class<*>
        val moduleBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings
        val extraModules: List<Module>
            get() = emptyList()
        // Name of the scope opened for this screen; defaultScopeName() is used when null
        val parentScopeName: String?
            get() = null
    }

    abstract val scopedConfig: ScopedConfig

    /**
     * Returning scopedConfig here is what makes the cast of config to ScopedConfig in openScopes
     * hold.
     */
    final override fun createConfig(): BaseMviController.Config {
        return scopedConfig
    }

    /**
     * Set by openScopes and cleared by closeScope, so it is null before the first call and after
     * the second.
     */
    var screenScope: Scope? = null

    /**
     * Unique per controller instance, for example "ProfileController_12345" for a class named
     * ProfileController with hash 12345.
     */
    fun defaultScopeName(): String = this::class.java.simpleName + "_" + this.hashCode()

    constructor()

    constructor(args: Bundle): super(args)

    override fun openScopes(context: Activity) {
        super.openScopes(context)
        val scopedConfig = config as ScopedConfig
        val scopeName = (scopedConfig.parentScopeName ?: defaultScopeName())
        val parentScopeName = getParentScope()
        Timber.tag("Scopes")
        Timber.i("open $scopeName on $parentScopeName")
        val crashlytics = FirebaseCrashlytics.getInstance()
        // A missing FOREGROUND_APP_SCOPE or parent scope is only recorded; the scopes are still
        // opened below.
        if (!Toothpick.isScopeOpen("FOREGROUND_APP_SCOPE")) {
            crashlytics.recordException(
                ScopeNotOpenedException("FOREGROUND_APP_SCOPE")
            )
        }
        if (!Toothpick.isScopeOpen(parentScopeName)) {
            crashlytics.recordException(
                ScopeNotOpenedException(parentScopeName)
            )
        }
        // Closing a leftover scope of the same name makes Toothpick.openScopes create a fresh
        // scope rather than return the old one with its modules.
        if (Toothpick.isScopeOpen(scopeName)) {
            Toothpick.closeScope(scopeName)
        }

        screenScope = Toothpick.openScopes(
            parentScopeName, scopeName
        )
        try {
            val presenterClass = scopedConfig.presenterClass
            val bindings = scopedConfig.moduleBindings
            val module = ScreenModule()
            // The presenter class is bound first, and the bindings then add to the same module
            // before it is installed.
            module.bind(presenterClass)
            bindings.bindInto(module)
            screenScope!!.installModules(module, *scopedConfig.extraModules.toTypedArray())
        } catch (e: Exception) {
            val scope = screenScope!!
            var stacktrace = StringBuilder(" ----- Scopes ----- ").also {
                var cscope = scope
                var space = "\t"
                // Walks from the screen scope up to the root, adding one more tab per level; the
                // root name is appended after the loop without a tab.
                while (cscope != scope.rootScope) {
                    it.append("$space" + cscope.name)
                    cscope = cscope.parentScope
                    space += "\t"
                }
                it.append(scope.rootScope.name)
            }
            stacktrace.append(" ------------------ ")
            val message = stacktrace.toString()

            Timber.tag("Scopes")
            Timber.d(message)

            crashlytics.recordException(BadScopeException(message))
        }
    }

    /**
     * Must follow openScopes: with no scope held, screenScope!! throws NullPointerException, and
     * so does a second call.
     */
    override fun closeScope() {
        Timber.d("scope by name = ${screenScope!!.name} and instanceId = $instanceId is closed")
        Toothpick.closeScope(
            screenScope!!.name
        )
        Toothpick.reset(
            screenScope!!
        )
        screenScope = null
    }

    /**
     * Empty module that openScopes fills anew for each screen.
     */
    class ScreenModule : Module()
}
