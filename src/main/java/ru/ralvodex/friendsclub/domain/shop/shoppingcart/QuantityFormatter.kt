/*
 * Parses quantity text into a BigDecimal, or null when it cannot.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import java.math.BigDecimal

interface QuantityFormatter : (String) -> BigDecimal?
