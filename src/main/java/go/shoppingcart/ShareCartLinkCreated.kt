/*
 * ScreenAction carrying a link String; equal strings make equal actions.
 */
package go.shoppingcart

data class ShareCartLinkCreated(val link: String) : ScreenAction()
