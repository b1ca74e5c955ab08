/*
 * Orders several element types with one Comparator class, where the type given at construction
 * chooses how two objects are cast and compared. A collection sorted with one instance must hold
 * only the matching element type, or the casts throw ClassCastException.
 */
package app.router.actions;

import com.bluelinelabs.conductor.RouterTransaction;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

import ru.ralvodex.friendsclub.domain.entities.notifications.NotificationModel;

public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int type) {
        this.type = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            // The operands are swapped, so a larger index sorts first. For indexes 7 and 3: 3 - 7 = -4.
            case 0:
                return ((RouterTransaction) obj2).getTransactionIndex() - ((RouterTransaction) obj).getTransactionIndex();
            case 1:
                // Type 1 orders Doubles ascending through Double.compareTo, so NaN sorts after
                // every other value and -0.0 before 0.0.
                return ((Double) obj).compareTo((Double) obj2);
            case 2:
                // Type 2 swaps the operands and so orders files by name in descending lexical
                // order: "b.log" comes before "a.log".
                return ((File) obj2).getName().compareTo(((File) obj).getName());
            case 3:
                // Type 3 compares only the first 15 characters of each name, ascending, so names
                // sharing that prefix tie. Each name must be at least 15 characters long, or
                // substring throws StringIndexOutOfBoundsException.
                return ((File) obj).getName().substring(0, 15).compareTo(((File) obj2).getName().substring(0, 15));
            default:
                NotificationModel notificationModel = (NotificationModel) obj;
                NotificationModel notificationModel2 = (NotificationModel) obj2;
                // Boolean.compare puts false before true, so notifications with getRead() false
                // come first.
                int compare = Boolean.compare(notificationModel.getRead(), notificationModel2.getRead());
                // A zero from the read comparison becomes null, which skips the early return and
                // falls through to the timestamp tie-break.
                Integer valueOf = compare != 0 ? Integer.valueOf(compare) : (Integer) null;
                if (valueOf != null) {
                    return valueOf.intValue();
                }
                // The operands are swapped, so a later timestamp sorts first.
                return notificationModel2.getAt().compareTo(notificationModel.getAt());
        }
    }
}
