/*
 * A type with no members that ManzanaControllerDomainBinding binds to ManzanaControllerModelImpl
 * for injection.
 */
package com.selsalix.domain_scan_and_go.manzana_controller

interface ManzanaControllerModel
