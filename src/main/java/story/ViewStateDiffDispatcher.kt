package story

          /**
           * Holds an optional SlideController, which stays null until something assigns it.
           */
          internal class ViewStateDiffDispatcher() {
            var slideController: SlideController? = null
          }
