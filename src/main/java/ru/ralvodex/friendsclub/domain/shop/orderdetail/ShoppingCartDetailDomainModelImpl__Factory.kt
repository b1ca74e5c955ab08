/*
 * Builds a ShoppingCartDetailDomainModelImpl for the Toothpick injector. It looks up the five
 * constructor dependencies in the scope from getTargetScope and passes them to the constructor.
 * getTargetScope returns the scope it is given, so every dependency comes from the caller's scope.
 * All annotation flags return false, so this factory marks the instance as neither scoped nor
 * singleton.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import ru.ralvodex.friendsclub.repository.shop.PaymentRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository
import toothpick.Factory
import toothpick.Scope

class ShoppingCartDetailDomainModelImpl__Factory : Factory<ShoppingCartDetailDomainModelImpl> {
  override fun createInstance(scope: Scope): ShoppingCartDetailDomainModelImpl {
    // Each lookup below uses this scope; because it is the incoming scope, a binding missing there
    // fails resolution.
    val targetScope = getTargetScope(scope)
    val schedulers = targetScope.getInstance(AppSchedulers::class.java)
    val paymentRepository = targetScope.getInstance(PaymentRepository::class.java)
    val orderRepository = targetScope.getInstance(OrderRepository::class.java)
    val shoppingCartRepository = targetScope.getInstance(ShoppingCartRepository::class.java)
    val payOrderRequester = targetScope.getInstance(PayOrderRequester::class.java)
    // The argument order must match the constructor's parameter order, since all five are passed
    // by position.
    return ShoppingCartDetailDomainModelImpl(
		                                             schedulers,
		                                             paymentRepository,
		                                             orderRepository,
		                                             shoppingCartRepository,
		                                             payOrderRequester
		                                         )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These flags all report false, so Toothpick is not told to keep or release the instance in any
   * scope.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
