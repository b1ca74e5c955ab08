/*
 * Builds FilterComponentUiResetterImpl for the Toothpick injector. It looks up the product filter
 * transformer and the sorting transformer in the scope, casts each one, and passes them to the
 * constructor in that order. Every flag below returns false, so each call yields a new instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
public class FilterComponentUiResetterImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterComponentUiResetterImpl> {
    public override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterComponentUiResetterImpl {
      // The target scope is the scope that was passed in, so both transformers are resolved from
      // the caller's scope.
      val targetScope = getTargetScope(scope)
      val param1 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformer::class.java) as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformer
      val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformer::class.java) as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformer
      return ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterComponentUiResetterImpl(param1, param2)
    }

    override fun getTargetScope(scope: Scope): Scope {
      return scope
    }

    /**
     * This and the four flags after it return false, so no singleton, releasable or scope binding
     * applies to the instance.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
      return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
      return false
    }

    override fun hasScopeAnnotation(): Boolean {
      return false
    }

    override fun hasSingletonAnnotation(): Boolean {
      return false
    }

    override fun hasReleasableAnnotation(): Boolean {
      return false
    }
}
