/*
 * Declares an interface with no members, so implementers gain no methods.
 */
package persistence.calsalio.product_bucket

interface ScanGoDraneVanInfoPersistence
