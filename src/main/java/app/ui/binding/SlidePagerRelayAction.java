package app.ui.binding;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.bouncycastle.math.ec.a_2;

import app.crypto.helpers.ProviderHelpers;

import story.pager.SlidePagerController;

/**
 * Kinds 1 and 4 pass 5 to emitIntegerUnitPair, kind 2 and any other value pass 6, each with Unit
 * and the controller's events relay.
 */
public final class SlidePagerRelayAction implements Function0 {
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
		// Kinds 0 and 3 hand 3 with TRUE or FALSE to a_2.p instead and return early, skipping the
		// shared emit at the end.
		switch (kind) {
			case 0:
				PublishRelay eventRelay = controller.events;
				a_2.p(3, Boolean.TRUE, eventRelay);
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
				a_2.p(3, Boolean.FALSE, eventRelay2);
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
		ProviderHelpers.emitIntegerUnitPair(integer, unit, relay);
		return unit;
	}
}
