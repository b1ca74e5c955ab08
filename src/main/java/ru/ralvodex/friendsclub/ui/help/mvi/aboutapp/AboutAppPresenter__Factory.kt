/*
 * Creates AboutAppPresenter by resolving AppSchedulers and SiteOpener from the scope it is given,
 * passed in constructor order. getTargetScope returns that scope unchanged, and every annotation
 * flag is false, so no scope or singleton binding is declared.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "unused")
public class AboutAppPresenter__Factory : Factory<ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.AboutAppPresenter> {
override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.AboutAppPresenter {
val targetScope = getTargetScope(scope)
return ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.AboutAppPresenter(
targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers,
targetScope.getInstance(ru.ralvodex.friendsclub.ui.core.utils.SiteOpener::class.java) as ru.ralvodex.friendsclub.ui.core.utils.SiteOpener)
}
override fun getTargetScope(scope: Scope): Scope = scope
override fun hasReleasableAnnotation(): Boolean = false
override fun hasScopeAnnotation(): Boolean = false
override fun hasSingletonAnnotation(): Boolean = false
 override fun hasProvidesSingletonAnnotation(): Boolean = false
 override fun hasProvidesReleasableAnnotation(): Boolean = false
}
