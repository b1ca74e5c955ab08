/*
 * Empty interface that ShopsModelImpl implements and that Toothpick bindings map to it.
 */
package com.selsalix.domain_price_checker.shop_select

interface ShopsModel
