/*
 * Holds a replacement option's type code, description and minimum-package flag.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class ReplacementOption(
    val type: String,
    val description: String,
    val minPackage: Boolean
)
