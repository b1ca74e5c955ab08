/*
 * Creates QrToEncryptedSignTransformerImpl for Toothpick. The class has no dependencies, so
 * createInstance never consults the scope. All flag methods return false, so every lookup produces
 * a new instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import toothpick.Factory
import toothpick.Scope

class QrToEncryptedSignTransformerImpl__Factory : Factory<ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSignTransformerImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSignTransformerImpl {
    // No getTargetScope call is needed here because nothing is resolved.
    return ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSignTransformerImpl()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
