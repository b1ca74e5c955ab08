/*
 * A payload-free singleton action that handlers match with an is-check or plain equality.
 */
package go.favorites

object SpecifyAddressDialogDismiss : ScreenAction()
