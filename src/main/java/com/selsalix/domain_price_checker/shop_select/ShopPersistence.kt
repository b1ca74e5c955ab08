/*
 * Empty interface; ShopsModelImpl only receives an instance through its constructor.
 */
package com.selsalix.domain_price_checker.shop_select

interface ShopPersistence
