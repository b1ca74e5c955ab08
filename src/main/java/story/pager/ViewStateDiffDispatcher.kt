/*
 * Holds a SlidePagerController assigned after construction; reading it earlier throws.
 */
package story.pager

class ViewStateDiffDispatcher {
  lateinit var controller: SlidePagerController
}
