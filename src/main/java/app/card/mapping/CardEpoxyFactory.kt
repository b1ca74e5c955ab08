/*
 * Zero-argument factory whose index picks one of three jobs for a CardController. Index 0 builds a
 * CardEpoxyController with carousel paddings and a width taken from the controller's resources.
 * Index 1 and every other index emit Unit into the controller's events through RelayActions, each
 * with its own id, and then return Unit.
 */
package app.card.mapping

import app.relay.RelayEvents as RelayActions
import com.airbnb.epoxy.Carousel
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardController
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.CardEpoxyController

class CardEpoxyFactory(val controller: CardController, val index: Int): () -> Any? {

	override fun invoke(): Any? {
		return when (index) {
			0 -> {
				// The resources are force-unwrapped, so index 0 throws NullPointerException if the
				// controller has none at call time.
				val resources = controller.resources!!
				// Read once and used as both the start and end padding of both carousels.
				val horizontalItemsPadding = resources.getDimensionPixelSize(R.dimen.carousel_horizontal_item_padding)
				// The Yanta width multiplies by 97 before dividing by 100, so only the final
				// remainder is dropped. For example, a 1080 px screen with 16 px padding gives
				// 1048 × 97 = 101656, then 101656 / 100 = 1016.
				CardEpoxyController(
					carouselPadding = Carousel.Padding(
						horizontalItemsPadding,
						resources.getDimensionPixelSize(R.dimen.default_content_indent_half),
						horizontalItemsPadding,
						resources.getDimensionPixelSize(R.dimen.default_content_indent_half),
						resources.getDimensionPixelSize(R.dimen.default_content_indent)
					),
					servicesCarouselPadding = Carousel.Padding(
						horizontalItemsPadding,
						resources.getDimensionPixelSize(R.dimen.default_content_indent),
						horizontalItemsPadding,
						0,
						resources.getDimensionPixelSize(R.dimen.default_content_indent)
					),
					carouselWidth = (resources.displayMetrics.widthPixels
							- resources.getDimensionPixelSize(R.dimen.carousel_horizontal_item_padding) * 2)
							.times(97).div(100)
				)
			}
			1 -> {
				RelayActions.emit(572539, Unit, controller.events)
				Unit
			}
			else -> {
				// Any index other than 0 and 1 lands here, so an unexpected index still emits
				// instead of failing.
				RelayActions.emit(572534, Unit, controller.events)
				Unit
			}
		}
	}
}
