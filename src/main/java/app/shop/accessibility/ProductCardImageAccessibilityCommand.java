/*
 * Gives one object two uses whose meaning depends on what target holds. applyToModel forwards an
 * Epoxy bind callback to the static onImageBound of either the Go or the plain product-card image
 * controller, chosen by type. perform, as an AccessibilityViewCommand, sets a SideSheetBehavior to
 * the stored position. Each path casts target without checking, so callers must pair each use with
 * a target of the right class.
 */
package app.shop.accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.airbnb.epoxy.EpoxyModel;
import com.google.android.material.sidesheet.SideSheetBehavior;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.image.GoProductCardImageEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.image.model.GoProductCardImageModelView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.image.model.GoProductCardImageModelViewModel_;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image.ProductCardImageEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image.ProductCardImageModelView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image.ProductCardImageModelViewModel_;

public final class ProductCardImageAccessibilityCommand implements AccessibilityViewCommand {
    public final int type;
    /**
     * Typed Object so one field can carry either image controller or a SideSheetBehavior; which
     * one is valid depends on the method that will be called.
     */
    public final Object target;
    public final int position;

    /**
     * The parameters come in the order position, type, target, unlike the field order.
     */
    public ProductCardImageAccessibilityCommand(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    /**
     * Type 0 casts target, model and view to the Go product-card classes, and any other type uses
     * the plain product-card ones. Position and visibilityState pass through unchanged.
     */
    public void applyToModel(EpoxyModel epoxyModel, View view, int visibilityState) {
        switch (this.type) {
            case 0:
                GoProductCardImageEpoxyController.onImageBound((GoProductCardImageEpoxyController) this.target, this.position, (GoProductCardImageModelViewModel_) epoxyModel, (GoProductCardImageModelView) view, visibilityState);
                return;
            default:
                ProductCardImageEpoxyController.onImageBound((ProductCardImageEpoxyController) this.target, this.position, (ProductCardImageModelViewModel_) epoxyModel, (ProductCardImageModelView) view, visibilityState);
                return;
        }
    }

    /**
     * perform ignores type, the view and the arguments, uses position as the SideSheetBehavior
     * state, and always returns true to report the action as handled.
     */
    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        ((SideSheetBehavior) this.target).setState(this.position);
        return true;
    }
}
