/*
 * Holds a ShopInfoController that must be assigned before it is read.
 */
package go.web

class StateDiffDispatcher {

    lateinit var controller: ShopInfoController

}
