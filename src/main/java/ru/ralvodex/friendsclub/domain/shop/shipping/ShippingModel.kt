/*
 * Marker interface with no members, so callers get no methods through it.
 */
package ru.ralvodex.friendsclub.domain.shop.shipping

interface ShippingModel
