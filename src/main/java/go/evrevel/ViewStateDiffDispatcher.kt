/*
 * Holds a GoEvreVelController that is assigned after construction; reading it earlier throws.
 */
package go.evrevel

class ViewStateDiffDispatcher {

    lateinit var controller: GoEvreVelController
}
