/*
 * Empty interface; ShopsModelImpl casts it to ShopsRepositoryImpl to reach its cache and api.
 */
package com.selsalix.domain_price_checker.shop_select

interface ShopsRepository
