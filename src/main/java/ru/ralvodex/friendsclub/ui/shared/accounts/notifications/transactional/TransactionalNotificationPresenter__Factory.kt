/*
 * Builds a TransactionalNotificationPresenter for the Toothpick injector: createInstance resolves
 * each of the five constructor arguments from the target scope, casts it to its declared type and
 * passes it straight to the constructor. Every annotation flag reports false, so Toothpick is told
 * of no scope, singleton or releasable marking for this class.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import toothpick.Factory
import toothpick.Scope

class TransactionalNotificationPresenter__Factory : Factory<TransactionalNotificationPresenter> {

    override fun createInstance(scope: Scope): TransactionalNotificationPresenter {
        val targetScope = getTargetScope(scope)
        // Arguments follow the constructor's order: schedulers, key, router, tab-change model,
        // deeplinks model.
        return TransactionalNotificationPresenter(targetScope.getInstance(AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers, targetScope.getInstance(TransactionalNotificationKey::class.java) as ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.TransactionalNotificationKey, targetScope.getInstance(Router::class.java) as ru.ralvodex.base.ui.mvi.core.routing.Router<ru.ralvodex.friendsclub.ui.routing.SparRoute, ru.ralvodex.base.ui.mvi.core.routing.RouteContext>, targetScope.getInstance(ru.ralvodex.friendsclub.domain.core.TabChangeModel::class.java) as ru.ralvodex.friendsclub.domain.core.TabChangeModel, targetScope.getInstance(DeeplinksModel::class.java) as ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel)
    }

    /**
     * Resolution uses the scope passed in as is, not a parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean  = false

    override fun hasScopeAnnotation(): Boolean  = false

    override fun hasProvidesReleasableAnnotation(): Boolean  = false

    override fun hasProvidesSingletonAnnotation(): Boolean  = false

    override fun hasSingletonAnnotation(): Boolean  = false

}
