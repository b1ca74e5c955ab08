/*
 * Holds a lateinit controller, which must be assigned before its first read or the read throws.
 */
package go

class ViewStateDiffDispatcher {
    lateinit var controller: GoPaymentResultController
}
