/*
 * Declares a memberless interface, so it requires nothing from implementers.
 */
package persistence.calsalio.scan_and_go_checking

interface ScanGoCheckingPersistence
