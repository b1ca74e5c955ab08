/*
 * Turns a pager controller action into a no-argument callback that pushes an event chosen by kind
 * onto the controller's events relay and returns Unit. Kinds 1 and 4 emit code 5, and kind 2 and
 * any other value emit code 6, each paired with Unit through a shared helper.
 */
package app.ui.binding;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;

import story.pager.SlidePagerController;

public final class SlidePagerRelayAction implements Function0 {
	/**
	 * Chosen by the caller; any value outside 0 to 4 falls to the default branch and emits 6.
	 */
	public final int kind;
	public final SlidePagerController controller;

	public SlidePagerRelayAction(SlidePagerController controller, int kind) {
		this.kind = kind;
		this.controller = controller;
	}

	@Override
	public final Object invoke() {
		PublishRelay relay;
		Integer integer;
		Unit unit;
		// Kinds 0 and 3 send 3 with TRUE or FALSE to the relay instead and return early, skipping the
		// shared emit at the end.
		switch (kind) {
			case 0:
				PublishRelay eventRelay = controller.events;
				eventRelay.accept(new Pair<>(3, Boolean.TRUE));
				return Unit.INSTANCE;
			case 1:
				relay = controller.events;
				integer = 5;
				unit = Unit.INSTANCE;
				break;
			case 2:
				relay = controller.events;
				integer = 6;
				unit = Unit.INSTANCE;
				break;
			case 3:
				PublishRelay eventRelay2 = controller.events;
				eventRelay2.accept(new Pair<>(3, Boolean.FALSE));
				return Unit.INSTANCE;
			case 4:
				relay = controller.events;
				integer = 5;
				unit = Unit.INSTANCE;
				break;
			default:
				relay = controller.events;
				integer = 6;
				unit = Unit.INSTANCE;
				break;
		}
		// For kind 1 the helper receives 5, Unit and the events relay, and that same Unit is
		// returned.
		ProviderHelpers.emitIntegerUnitPair(integer, unit, relay);
		return unit;
	}
}
