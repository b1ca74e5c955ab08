/*
 * Builds InvitationsPresenter for Toothpick: createInstance resolves each constructor dependency
 * from the given scope, in parameter order.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.Factory
import toothpick.Scope

class InvitationsPresenter__Factory : Factory<InvitationsPresenter> {
    /**
     * The target scope is the scope passed in, so dependencies resolve from the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All singleton, releasable and scope flags are false, so each createInstance call builds a
     * new presenter.
     */
    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope): InvitationsPresenter {
        val targetScope = getTargetScope(scope)
        // The Router cast is unchecked, because a class literal carries no type arguments.
        return InvitationsPresenter(
            targetScope.getInstance(AppSchedulers::class.java),
            targetScope.getInstance(ResourceReader::class.java),
            targetScope.getInstance(ModelSharedAccount::class.java),
            targetScope.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            targetScope.getInstance(InvitationsKey::class.java)
        )
    }

    override fun hasScopeAnnotation() = false
}
