package ru.ralvodex.friendsclub.domain.entities.shoppingcart

import java.math.BigDecimal

/**
 * An amount of money, kept as an exact decimal.
 */
data class Money(val amount: BigDecimal)
