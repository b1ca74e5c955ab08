/*
 * Builds AuthenticationRepositoryImpl for Toothpick by pulling each constructor dependency out of
 * the scope it is given. All the annotation flags return false, so the factory asks for no scoping
 * or singleton handling. createInstance holds no cached object and constructs a new repository on
 * each call.
 */
package ru.ralvodex.friendsclub.repository.authentication

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import ru.ralvodex.friendsclub.repository.launch.LaunchRepository
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepository

import toothpick.Factory
import toothpick.Scope

class AuthenticationRepositoryImpl__Factory : Factory<AuthenticationRepositoryImpl> {

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  /**
   * The scope the caller passes in is used as it is.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun createInstance(scope: Scope): AuthenticationRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // The arguments follow the constructor's parameter order, and all eleven types must be bound
    // in the scope. SignatureHelper and CodeUtil are requested by their interface types, so those
    // interfaces need bindings of their own.
    return AuthenticationRepositoryImpl(targetScope.getInstance(SparApiGate::class.java), targetScope.getInstance(TempTokenPersistence::class.java), targetScope.getInstance(SessionPersistence::class.java), targetScope.getInstance(AuthenticationPhonePersistence::class.java), targetScope.getInstance(SignatureHelper::class.java), targetScope.getInstance(LaunchRepository::class.java), targetScope.getInstance(MiddlewareRepository::class.java), targetScope.getInstance(PushsettingRepository::class.java), targetScope.getInstance(AccountPersistence::class.java), targetScope.getInstance(CodeUtil::class.java), targetScope.getInstance(AppSchedulers::class.java))
  }
}
