/*
 * Toothpick factory for AddressToStringTransformerImpl. createInstance resolves a ResourceReader
 * from the given scope and passes it to the constructor, building a new object on each call.
 * getTargetScope returns the scope unchanged, and every annotation flag returns false, so the
 * result is neither scoped nor a singleton.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class AddressToStringTransformerImpl__Factory : Factory<AddressToStringTransformerImpl> {

    override fun createInstance(scope: Scope): AddressToStringTransformerImpl {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(ResourceReader::class.java) as ResourceReader
        return AddressToStringTransformerImpl(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

}
