/*
 * Marker interface for the product card model, with no declared members.
 */
package ru.ralvodex.friendsclub.domain.shop.productcard.main

interface ProductCardMainModel
