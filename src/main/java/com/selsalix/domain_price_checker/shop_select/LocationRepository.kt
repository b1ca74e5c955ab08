/*
 * Empty marker type; ShopsModelImpl casts it to LocationRepositoryImpl for location access.
 */
package com.selsalix.domain_price_checker.shop_select

interface LocationRepository
