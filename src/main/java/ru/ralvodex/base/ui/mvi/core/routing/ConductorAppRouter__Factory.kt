/*
 * Toothpick factory that builds a ConductorAppRouter in the scope it is asked from. createInstance
 * looks up a Function1 bound under the name
 * "ru.ralvodex.base.core.annotations.RouterScreenFactory" and passes it to the router as its
 * Route-to-ScreenKey mapping. Every annotation flag returns false, so the router is neither a
 * singleton nor releasable.
 */
package ru.ralvodex.base.ui.mvi.core.routing

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import toothpick.Factory
import toothpick.Scope

class ConductorAppRouter__Factory : Factory<ConductorAppRouter> {
    override fun createInstance(scope: Scope): ConductorAppRouter {
        val targetScope = getTargetScope(scope)
        // The cast is unchecked because of erasure, so a function bound with other types only
        // fails when it is called.
        val parentScope_screenKeyFactory: (Route) -> ScreenKey = targetScope.getInstance(Function1::class.java, "ru.ralvodex.base.core.annotations.RouterScreenFactory") as (Route) -> ScreenKey
        return ConductorAppRouter(parentScope_screenKeyFactory)
    }

    override fun getTargetScope(scope: Scope): Scope = scope


    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
