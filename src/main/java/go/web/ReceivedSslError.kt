/*
 * Action with no data; every use shares the one singleton instance.
 */
package go.web

object ReceivedSslError : Action()
