/*
 * Interface with no members, resolved from Toothpick and passed to OrderStatusModelImpl by its
 * factory.
 */
package com.selsalix.domain_scan_and_go.payment

interface PaymentRepository
