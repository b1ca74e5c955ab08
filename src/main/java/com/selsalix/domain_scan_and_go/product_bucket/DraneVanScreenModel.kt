/*
 * Empty contract; DraneVanDomainBinding maps it to DraneVanScreenModelImpl.
 */
package com.selsalix.domain_scan_and_go.product_bucket

interface DraneVanScreenModel {

}
