/*
 * One checked-change listener is shared by several list and selection screens. The type decides
 * how owner and item are cast and which relay or callback receives the change. The item's id and,
 * for most types, the new checked state are forwarded. Owner and item must match what the chosen
 * type expects, or the cast throws ClassCastException when the box is toggled.
 */
package checkable;

import android.widget.CompoundButton;

import go.evrevel.list.controllers.GoEvreVelEpoxyController;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.ralvodex.friendsclub.domain.entities.sale.Category;
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.CategoriesModelView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple.MultipleSelectEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single.SingleSelectEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.controllers.EvreVelEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.controller.SpecialOffersCategoryFilterBottomSheetEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities.SpecialOffersSimpleCategoryUi;

/**
 * owner receives the change, and item supplies the id that is sent.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object owner;
    public final Object item;

    public CheckedChangeListener(int type, Object owner, Object item) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.type;
        Object item = this.item;
        Object owner = this.owner;
        switch (i) {
            case 0:
                // Types 0 and 2 both take a EvreVelUiItem but cast the owner to different
                // controllers.
                ((GoEvreVelEpoxyController) owner).eventRelay.accept(new Pair<>(1007, new Pair<>(((EvreVelUiItem) item).getId(), isChecked)));
                return;
            case 1:
                CategoriesModelView categoriesModelView = (CategoriesModelView) owner;
                Category category = (Category) item;
                // Only checking a category calls changeCategoryClickListener. Unchecking does
                // nothing, and a null listener does nothing as well.
                if (isChecked) {
                    Function1<? super String, Unit> function1 = categoriesModelView.changeCategoryClickListener;
                    if (function1 != null) {
                        function1.invoke(category.getId());
                        return;
                    }
                    return;
                }
                return;
            // Sends code 1012 with the id and the new state, while type 0 sends 1007.
            case 2:
                ((EvreVelEpoxyController) owner).eventRelay.accept(new Pair<>(1012, new Pair<>(((EvreVelUiItem) item).getId(), isChecked)));
                return;
            case 3:
                // Types 3 and 4 forward both checking and unchecking, together with the new state.
                // A null listener drops the change.
                Function2<? super String, ? super Boolean, Unit> changed = ((SpecialOffersCategoryFilterBottomSheetEpoxyController) owner).itemChangedListener;
                if (changed != null) changed.invoke(((SpecialOffersSimpleCategoryUi) item).getId(), isChecked);
                return;
            case 4:
                Function2<? super String, ? super Boolean, Unit> itemChanged = ((MultipleSelectEpoxyController) owner).itemChangedListener;
                if (itemChanged != null) itemChanged.invoke(((SelectionItem) item).getId(), isChecked);
                return;
            default:
                // The default case handles single selection. Only a box that becomes checked
                // reports its id, so unchecking the previous choice makes no call.
                Function1<? super String, Unit> selected = ((SingleSelectEpoxyController) owner).itemSelectedListener;
                if (isChecked && selected != null) selected.invoke(((SelectionItem) item).getId());
                return;
        }
    }
}
