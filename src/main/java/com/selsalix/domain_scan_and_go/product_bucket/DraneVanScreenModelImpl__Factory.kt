/*
 * Builds DraneVanScreenModelImpl for Toothpick by pulling each of its four constructor
 * dependencies from the scope passed in. Every annotation query returns false, so Toothpick
 * applies no singleton, releasable or scope handling. Because getTargetScope hands back the same
 * scope, the instance is created in whichever scope requested it.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import com.selsalix.domain_scan_and_go.payment.PaymentRepository
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import toothpick.Factory
import toothpick.Scope

class DraneVanScreenModelImpl__Factory : Factory<DraneVanScreenModelImpl> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Returning the argument means dependencies resolve from the requesting scope rather than a
     * named one.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * Argument order must match the DraneVanScreenModelImpl constructor; each type must be
     * bound in the scope.
     */
    override fun createInstance(scope: Scope): DraneVanScreenModelImpl {
        // Kept as a separate step so any change to getTargetScope also changes where lookups
        // happen.
        var targetScope = getTargetScope(scope)
        return DraneVanScreenModelImpl(targetScope.getInstance<AppSchedulers>(AppSchedulers::class.java), targetScope.getInstance<DraneVanRepository>(DraneVanRepository::class.java), targetScope.getInstance<PaymentRepository>(PaymentRepository::class.java), targetScope.getInstance<MessagingTokenPersistence>(MessagingTokenPersistence::class.java))
    }
}
