/*
 * Data-free singleton screen action; every reference is the same instance.
 */
package go.favorites

object MyAddressesClicked: ScreenAction()
