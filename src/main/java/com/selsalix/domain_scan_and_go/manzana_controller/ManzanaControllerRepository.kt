/*
 * Declares no members, so ManzanaControllerModelImpl casts it to ManzanaRepositoryImpl to make
 * calls.
 */
package com.selsalix.domain_scan_and_go.manzana_controller

interface ManzanaControllerRepository {
}
