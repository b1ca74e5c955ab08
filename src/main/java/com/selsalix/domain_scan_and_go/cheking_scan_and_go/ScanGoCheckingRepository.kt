/*
 * A type with no members that ScanGoCheckingModelImpl receives by injection and casts to
 * ScanGoCheckingRepositoryImpl.
 */
package com.selsalix.domain_scan_and_go.cheking_scan_and_go

interface ScanGoCheckingRepository
