/*
 * Builds OrderDetailDomainModelImpl for Toothpick by fetching each constructor dependency from the
 * scope it is given and then calling the constructor. getTargetScope returns that same scope, so
 * every lookup starts where the injection request starts. All annotation flags return false, so
 * the factory reports no singleton, releasable or scope annotation, and no instance is marked for
 * reuse.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.domain.shop.orderdetail.di.OrderId
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import ru.ralvodex.friendsclub.repository.shop.PaymentRepository
import toothpick.Factory
import toothpick.Scope

@Suppress("ANNOTATION_TARGETS_NON_EXISTENT_ACCESSOR", "RETURN_TYPE_MISMATCH_ON_INHERITANCE", "RemoveExplicitSuperQualifier", "PARAMETER_NAME_CHANGED_ON_OVERRIDE", "PackageDirectoryMismatch", "UnusedImport", "DEPRECATION", "DEPRECATION_ERROR", "unused") class OrderDetailDomainModelImpl__Factory : Factory<OrderDetailDomainModelImpl> {
  override fun createInstance(scope: Scope): OrderDetailDomainModelImpl {
    val targetScope = getTargetScope(scope)
    // OrderId is looked up under a named binding, so only an OrderId bound with exactly this name
    // string satisfies it. An unnamed OrderId binding would not match.
    val id = targetScope.getInstance(OrderId::class.java,
        "ru.ralvodex.friendsclub.domain.shop.orderdetail.di.OrderDetailId") as OrderId
    // Each getInstance result is cast to the class that was requested, so the cast matches the
    // binding key.
    val schedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val paymentRepository = targetScope.getInstance(PaymentRepository::class.java) as PaymentRepository
    val orderRepository = targetScope.getInstance(OrderRepository::class.java) as OrderRepository
    val requester = targetScope.getInstance(PayOrderRequester::class.java) as PayOrderRequester
    // The arguments must follow the parameter order of the OrderDetailDomainModelImpl constructor.
    return OrderDetailDomainModelImpl(id, schedulers, paymentRepository, orderRepository, requester)
  }

   /**
    * Returning the incoming scope means dependencies resolve from the caller's scope rather than
    * from a fixed ancestor scope.
    */
   override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

   override fun hasSingletonAnnotation(): Boolean {
    return false
  }

   override fun hasReleasableAnnotation(): Boolean {
    return false
  }

   override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

   override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

   override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
