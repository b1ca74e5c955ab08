/*
 * Forwards a value from a filter list widget to one of seven static handlers on
 * FilterEpoxyController, picked by the kind given at construction, and returns whatever that
 * handler returns. Kinds 0 to 4 expect a Boolean from a check change. Kind 5, and any kind above 5
 * or below 0, expect an org.threeten LocalDate.
 */
package app.filter;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

import ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterEpoxyController;

public final class FilterValueCallback implements Function1 {
    public final FilterEpoxyController controller;
    public final int kind;

    public FilterValueCallback(FilterEpoxyController filterEpoxyController, int kind) {
        this.kind = kind;
        this.controller = filterEpoxyController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return FilterEpoxyController.onFirstCheckChanged(controller, (Boolean) obj);
            case 1:
                return FilterEpoxyController.onSecondCheckChanged(controller, (Boolean) obj);
            case 2:
                return FilterEpoxyController.onThirdCheckChanged(controller, (Boolean) obj);
            case 3:
                return FilterEpoxyController.onFourthCheckChanged(controller, (Boolean) obj);
            case 4:
                return FilterEpoxyController.onFifthCheckChanged(controller, (Boolean) obj);
            // A kind that expects a date but receives a Boolean, or the reverse, fails with a
            // ClassCastException at the cast.
            case 5:
                return FilterEpoxyController.onFirstDateSelected(controller, (LocalDate) obj);
            default:
                return FilterEpoxyController.onSecondDateSelected(controller, (LocalDate) obj);
        }
    }
}
