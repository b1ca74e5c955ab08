/*
 * Runtime-retained qualifier that names the HouseZone binding read by the address suggest model.
 */
package ru.ralvodex.friendsclub.domain.shop.addresssuggest.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HouseZoneQualifier
