/*
 * Holds a GoOrderDetailController, which must be assigned before it is first read.
 */
package go.orderdetail

class ViewStateDiffDispatcher {
    lateinit var controller: GoOrderDetailController
}
