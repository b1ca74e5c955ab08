/*
 * Runtime-retained JSR-330 qualifier for telling apart same-typed injection points.
 */
package ru.ralvodex.friendsclub.domain.shops.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsShops
