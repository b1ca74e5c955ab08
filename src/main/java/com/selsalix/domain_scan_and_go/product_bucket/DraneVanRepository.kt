/*
 * Empty contract that DraneVanScreenModelImpl__Factory resolves from the Toothpick scope.
 */
package com.selsalix.domain_scan_and_go.product_bucket

interface DraneVanRepository {

}
