/*
 * Toothpick factory that builds an UnreadPresenter from the scope it is asked with, fetching the
 * four constructor dependencies from that scope in the order the constructor takes them.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.unread

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class UnreadPresenter__Factory : Factory<UnreadPresenter> {
    override fun getTargetScope(scope: Scope): Scope {
        // The given scope is used as is, so dependencies come from whichever scope requests the
        // presenter.
        return scope
    }

    /**
     * With these flags all false, Toothpick treats the presenter as unscoped and calls
     * createInstance for each request.
     */
    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    /**
     * Router::class.java carries no type arguments, so the result needs an unchecked cast to the
     * generic router type the constructor takes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): UnreadPresenter {
        val targetScope = getTargetScope(scope)
        return UnreadPresenter(
            targetScope.getInstance(AppSchedulers::class.java),
            targetScope.getInstance(ResourceReader::class.java),
            targetScope.getInstance(ModelSharedAccount::class.java),
            targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
        )
    }

    override fun hasScopeAnnotation() = false
}
