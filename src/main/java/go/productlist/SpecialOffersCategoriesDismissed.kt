/*
 * Singleton screen action with no payload; every use shares one instance.
 */
package go.productlist

object SpecialOffersCategoriesDismissed : ScreenAction()
