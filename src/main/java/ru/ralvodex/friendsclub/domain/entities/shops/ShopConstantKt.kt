/*
 * Holds compile-time string constants for partner names, which are inlined wherever they are used.
 */
@file:JvmName("ShopConstantKt")

package ru.ralvodex.friendsclub.domain.entities.shops

const val SHOP_PARTNER_SPAR_NAME = "SPAR"
const val SHOP_PARTNER_VICTORY = "Победа"
const val SHOP_PARTNER_FAMILY_NAME = "Семья"
