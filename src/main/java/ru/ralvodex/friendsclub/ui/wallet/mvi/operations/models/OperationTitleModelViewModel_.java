/*
 * Describes a full-width header row for a wallet operation: bank name and icon, amount with
 * currency and sign, operation label and time. Seven properties are set through chained setters
 * that call onMutation. bind pushes each of them into the view, and the diffing bind pushes only
 * those that differ from the previous model. After binding, handlePostBind reads back the values
 * the view now holds and builds two labels: the operation and time joined by a middle dot, and the
 * signed amount with currency. All seven properties take part in equality and hashing, so a change
 * to any one makes Epoxy rebind the row.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import ru.ralvodex.friendsclub.domain.entities.wallet.OperationMoneyFlowDirection;
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewOperationTitleDialogBinding;

public class OperationTitleModelViewModel_ extends EpoxyModel<OperationTitleModelView> implements GeneratedModel<OperationTitleModelView> {
    /**
     * Passed to the view as a Long. The view keeps a String in its own field, and handlePostBind
     * reads that field back.
     */
    public Long transactionDatetime;
    /**
     * These holders are resolved to strings with the view's context in bind.
     */
    public StringAttributeData bankName = new StringAttributeData();
    public String bankIcon;
    public String amount;
    public StringAttributeData transactionOperation = new StringAttributeData();
    public StringAttributeData currency = new StringAttributeData();
    /**
     * Direction of the money flow. handlePostBind uses its ordinal to pick the sign placed before
     * the amount.
     */
    public OperationMoneyFlowDirection sign;

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final OperationTitleModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        OperationTitleModelView operationTitleModelView = new OperationTitleModelView(viewGroup.getContext());
        operationTitleModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return operationTitleModelView;
    }

    @Override
    public final void bind(OperationTitleModelView operationTitleModelView) {
        // All seven properties are pushed. handlePostBind relies on the view already holding these
        // values.
        operationTitleModelView.setTransactionDatetime(this.transactionDatetime);
        operationTitleModelView.setBankName(this.bankName.toString(operationTitleModelView.getContext()));
        operationTitleModelView.setBankIcon(this.bankIcon);
        operationTitleModelView.setAmount(this.amount);
        operationTitleModelView.setTransactionOperation(this.transactionOperation.toString(operationTitleModelView.getContext()));
        operationTitleModelView.setCurrency(this.currency.toString(operationTitleModelView.getContext()));
        operationTitleModelView.setSign(this.sign);
    }

    @Override
    public final void bind(OperationTitleModelView operationTitleModelView, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof OperationTitleModelViewModel_)) {
            // A previous model of another type gives nothing to diff against, so the full bind
            // runs.
            bind(operationTitleModelView);
            return;
        }
        OperationTitleModelViewModel_ operationTitleModelViewModel_ = (OperationTitleModelViewModel_) epoxyModel;
        Long l = this.transactionDatetime;
        // Each property uses the same null-safe test. It is re-set when the values differ,
        // including a change from null to a value or back, and skipped when both are equal or both
        // null.
        if (l != null ? !l.equals(operationTitleModelViewModel_.transactionDatetime) : operationTitleModelViewModel_.transactionDatetime != null) {
            operationTitleModelView.setTransactionDatetime(this.transactionDatetime);
        }
        StringAttributeData stringAttributeData = this.bankName;
        StringAttributeData stringAttributeData2 = operationTitleModelViewModel_.bankName;
        if (stringAttributeData != null ? !stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 != null) {
            operationTitleModelView.setBankName(this.bankName.toString(operationTitleModelView.getContext()));
        }
        String str = this.bankIcon;
        String str2 = operationTitleModelViewModel_.bankIcon;
        if (str != null ? !str.equals(str2) : str2 != null) {
            operationTitleModelView.setBankIcon(this.bankIcon);
        }
        // The String locals are reused for amount, after serving for bankIcon.
        str = this.amount;
        str2 = operationTitleModelViewModel_.amount;
        if (str != null ? !str.equals(str2) : str2 != null) {
            operationTitleModelView.setAmount(this.amount);
        }
        stringAttributeData = this.transactionOperation;
        stringAttributeData2 = operationTitleModelViewModel_.transactionOperation;
        if (stringAttributeData != null ? !stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 != null) {
            operationTitleModelView.setTransactionOperation(this.transactionOperation.toString(operationTitleModelView.getContext()));
        }
        stringAttributeData = this.currency;
        stringAttributeData2 = operationTitleModelViewModel_.currency;
        if (stringAttributeData != null ? !stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 != null) {
            operationTitleModelView.setCurrency(this.currency.toString(operationTitleModelView.getContext()));
        }
        OperationMoneyFlowDirection operationMoneyFlowDirection = this.sign;
        OperationMoneyFlowDirection operationMoneyFlowDirection2 = operationTitleModelViewModel_.sign;
        if (operationMoneyFlowDirection != null ? !operationMoneyFlowDirection.equals(operationMoneyFlowDirection2) : operationMoneyFlowDirection2 != null) {
            operationTitleModelView.setSign(this.sign);
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OperationTitleModelView operationTitleModelView) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, OperationTitleModelView operationTitleModelView, int position) {
        // Throws if a setter ran after addTo, because the recorded state no longer matches.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OperationTitleModelView operationTitleModelView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Refresh the combined labels once all props are set
        ViewOperationTitleDialogBinding binding = operationTitleModelView.binding;
        // This label is rebuilt after every bind, full or partial, from what the view holds rather
        // than from the model's fields.
        TextView detailsText = binding.detailsText;
        CharSequence transactionOperation = operationTitleModelView.transactionOperation;
        String datetimeText = operationTitleModelView.transactionDatetime;
        // For example, operation "Transfer" and time "12:30" give "Transfer · 12:30". A null value
        // shows as the text "null", because of string concatenation.
        detailsText.setText(transactionOperation + " \u00b7 " + datetimeText);
        OperationMoneyFlowDirection operationMoneyFlowDirection = operationTitleModelView.sign;
        int signIndex;
        // With no direction the index is -1. That matches neither branch below, so no sign
        // character is shown.
        if (operationMoneyFlowDirection == null) {
            signIndex = -1;
        } else {
            // The table maps ordinal 0 to 2, 1 to 1 and 2 to 0. Index 2 then gives "+", index 1
            // gives "-" and index 0 gives an empty sign. So the first constant shows plus, the
            // second minus and the third nothing.
            signIndex = new int[]{2, 1, 0}[operationMoneyFlowDirection.ordinal()];
        }
        String signText = signIndex != 1 ? signIndex != 2 ? "" : "+" : "-";
        // For example, sign "+", amount "150" and currency "X" give "+ 150 X". With an empty sign
        // the text starts with a space: " 150 X".
        binding.amountText.setText(signText + " " + operationTitleModelView.amount + " " + operationTitleModelView.currency);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OperationTitleModelViewModel_) || !super.equals(obj)) {
            return false;
        }
        OperationTitleModelViewModel_ operationTitleModelViewModel_ = (OperationTitleModelViewModel_) obj;
        operationTitleModelViewModel_.getClass();
        // The holders are read into locals first. Checks then run in the order bankIcon, sign,
        // datetime, amount, bankName, operation and currency, and the first mismatch returns
        // false.
        StringAttributeData stringAttributeData = this.currency;
        StringAttributeData stringAttributeData2 = operationTitleModelViewModel_.currency;
        StringAttributeData stringAttributeData3 = this.transactionOperation;
        StringAttributeData stringAttributeData4 = operationTitleModelViewModel_.transactionOperation;
        StringAttributeData stringAttributeData5 = this.bankName;
        StringAttributeData stringAttributeData6 = operationTitleModelViewModel_.bankName;
        String str = this.bankIcon;
        String str2 = operationTitleModelViewModel_.bankIcon;
        if (str != null ? !str.equals(str2) : str2 != null) {
            return false;
        }
        OperationMoneyFlowDirection operationMoneyFlowDirection = this.sign;
        OperationMoneyFlowDirection operationMoneyFlowDirection2 = operationTitleModelViewModel_.sign;
        if (operationMoneyFlowDirection != null ? !operationMoneyFlowDirection.equals(operationMoneyFlowDirection2) : operationMoneyFlowDirection2 != null) {
            return false;
        }
        Long l = this.transactionDatetime;
        Long l2 = operationTitleModelViewModel_.transactionDatetime;
        if (l != null ? !l.equals(l2) : l2 != null) {
            return false;
        }
        str = this.amount;
        str2 = operationTitleModelViewModel_.amount;
        if (str != null ? !str.equals(str2) : str2 != null) {
            return false;
        }
        if (stringAttributeData5 != null ? !stringAttributeData5.equals(stringAttributeData6) : stringAttributeData6 != null) {
            return false;
        }
        if (stringAttributeData3 != null ? !stringAttributeData3.equals(stringAttributeData4) : stringAttributeData4 != null) {
            return false;
        }
        if (stringAttributeData != null ? !stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        // Fields enter the hash in the same order equals checks them, each multiplied by 31 before
        // the next is added. Null fields contribute 0.
        int hashCode = (super.hashCode() * 28629151) + (this.bankIcon != null ? this.bankIcon.hashCode() : 0);
        if (this.sign != null) {
            i = this.sign.hashCode();
        } else {
            i = 0;
        }
        hashCode = (hashCode * 31) + i;
        i = (hashCode * 31) + (this.transactionDatetime != null ? this.transactionDatetime.hashCode() : 0);
        if (this.amount != null) {
            i2 = this.amount.hashCode();
        }
        // The bankName, transactionOperation and currency holders finish the chain, in that order.
        return (((((((i * 31) + i2) * 31) + (this.bankName != null ? this.bankName.hashCode() : 0)) * 31) + (this.transactionOperation != null ? this.transactionOperation.hashCode() : 0)) * 31) + (this.currency != null ? this.currency.hashCode() : 0);
    }

    @Override
    public final int getDefaultLayout() {
        // The view is built in code, so no layout resource exists to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, OperationTitleModelView operationTitleModelView) {
    }

    /**
     * Nothing to release: this model gives the view no listener or other resource.
     */
    @Override
    public final void unbind(OperationTitleModelView operationTitleModelView) {
    }

    @Override
    public final String toString() {
        return "OperationTitleModelViewModel_{bankIcon_String=" + this.bankIcon + ", sign_OperationMoneyFlowDirection=" + this.sign + ", transactionDatetime_Long=" + this.transactionDatetime + ", amount_String=" + this.amount + ", bankName_StringAttributeData=" + this.bankName + ", transactionOperation_StringAttributeData=" + this.transactionOperation + ", currency_StringAttributeData=" + this.currency + "}" + super.toString();
    }

    @Override
    public OperationTitleModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OperationTitleModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Every setter calls onMutation before writing. A change after the model was added therefore
     * fails the next validation instead of being bound unnoticed.
     */
    public OperationTitleModelViewModel_ amount(String amount) {
        onMutation();
        this.amount = amount;
        return this;
    }

    public OperationTitleModelViewModel_ bankIcon(String bankIcon) {
        onMutation();
        this.bankIcon = bankIcon;
        return this;
    }

    /**
     * Char-sequence setters store into the existing holder rather than replacing it. bind resolves
     * the value to a string.
     */
    public OperationTitleModelViewModel_ bankName(CharSequence bankName) {
        onMutation();
        this.bankName.setValue(bankName);
        return this;
    }

    public OperationTitleModelViewModel_ currency(CharSequence currency) {
        onMutation();
        this.currency.setValue(currency);
        return this;
    }

    public OperationTitleModelViewModel_ sign(OperationMoneyFlowDirection sign) {
        onMutation();
        this.sign = sign;
        return this;
    }

    /**
     * Takes a boxed Long, so null is allowed and compared null-safely in equals and bind.
     */
    public OperationTitleModelViewModel_ transactionDatetime(Long transactionDatetime) {
        onMutation();
        this.transactionDatetime = transactionDatetime;
        return this;
    }

    public OperationTitleModelViewModel_ transactionOperation(CharSequence transactionOperation) {
        onMutation();
        this.transactionOperation.setValue(transactionOperation);
        return this;
    }
}
