/*
 * Declares no members, so the model casts this type to reach any repository behaviour.
 */
package com.selsalix.domain_scan_and_go.product_screen

interface ProductScreenRepository {


}
