/*
 * Holds a GoOrderHistoryController that must be assigned before it is read, or lateinit throws.
 */
package go.order

class ViewStateDiffDispatcher {
    lateinit var controller: GoOrderHistoryController
}
