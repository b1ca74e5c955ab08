/*
 * Tells whether an item is sold by weight, judged only by its unit string.
 */
@file:JvmName("DraneVanItemKt")

package calsalio

/**
 * The match is exact and case-sensitive against two literals, with no trimming.
 */
fun DraneVanItem.isByWeight(): Boolean {
    return unit == "кг." || unit == "KG"
}
