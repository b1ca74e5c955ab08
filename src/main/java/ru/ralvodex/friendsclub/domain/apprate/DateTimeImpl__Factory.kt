/*
 * Creates DateTimeImpl for Toothpick, and never consults the scope, since the class takes no
 * dependencies.
 */
package ru.ralvodex.friendsclub.domain.apprate

import toothpick.Factory
import toothpick.Scope

class DateTimeImpl__Factory : Factory<DateTimeImpl> {
    override fun createInstance(scope: Scope): DateTimeImpl {
        return DateTimeImpl()
    }

    /**
     * Returns the caller's scope unchanged; every flag below is false, so no scoping or singleton
     * handling is requested.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun hasProvidesReleasableAnnotation() : Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation() : Boolean {
        return false
    }
    override fun hasReleasableAnnotation() : Boolean {
        return false
    }
    override fun hasScopeAnnotation() : Boolean {
        return false
    }
    override fun hasSingletonAnnotation() : Boolean {
        return false
    }

}
