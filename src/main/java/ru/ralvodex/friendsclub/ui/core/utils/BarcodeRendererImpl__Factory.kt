/*
 * Builds a BarcodeRendererImpl from the Toothpick scope it is given. The application Context is
 * fetched under a named qualifier and AppSchedulers by type alone. Every annotation query returns
 * false, so this factory reports no scope, singleton or releasable binding.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.content.Context
import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class BarcodeRendererImpl__Factory : Factory<BarcodeRendererImpl> {
    override fun createInstance(scope: Scope): BarcodeRendererImpl {
        val targetScope = getTargetScope(scope)
        // The Context is looked up by its qualifier name, so a Context bound without that exact
        // name will not satisfy this call.
        return BarcodeRendererImpl(targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"), targetScope.getInstance(AppSchedulers::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
