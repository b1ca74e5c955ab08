/*
 * javax.inject qualifier kept at runtime so the injector can read it by reflection.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OrderDetailId
