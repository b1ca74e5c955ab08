/*
 * Builds KdPayServerImpl for the Toothpick injector by resolving its three constructor
 * dependencies from the given scope. Every annotation flag reports false and the target scope is
 * the passed scope, so this factory keeps no instance and each createInstance call builds a new
 * object.
 */
package ru.ralvodex.friendsclub.data.network.servers

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.api.KdPayApi
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import toothpick.Factory
import toothpick.Scope

public class KdPayServerImpl__Factory : Factory<KdPayServerImpl> {
  public override fun createInstance(scope: Scope): KdPayServerImpl {
    val targetScope = getTargetScope(scope)
    // Each lookup uses the interface class, so the scope's binding for each interface decides
    // which implementation is injected.
    return KdPayServerImpl(targetScope.getInstance(KdPayApi::class.java) as KdPayApi,
        targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers,
        targetScope.getInstance(SessionPersistence::class.java) as SessionPersistence
    )
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
