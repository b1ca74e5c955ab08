/*
 * Toothpick factory that builds DynamicLinksCreaterImpl from the Context bound under the
 * ApplicationContext qualifier name. Every annotation flag returns false, so the factory neither
 * scopes nor caches anything. Each request therefore gets a new instance resolved in the scope
 * that asked for it.
 */
package ru.ralvodex.friendsclub.domain.dynamiclinks

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DynamicLinksCreaterImpl__Factory : Factory<DynamicLinksCreaterImpl> {
      override fun createInstance(scope: Scope): DynamicLinksCreaterImpl {
        // The lookup key is the qualifier's fully qualified name as a string, so it must match the
        // name the Context was bound with.
        val arg0 = getTargetScope(scope).getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext") as Context
        val target = DynamicLinksCreaterImpl(arg0)
        return target
      }

      override fun hasScopeAnnotation(): Boolean {
        return false
      }

      override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
      }

      override fun getTargetScope(scope: Scope): Scope {
        return scope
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
    }
