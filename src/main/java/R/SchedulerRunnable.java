/*
 * Runs one of three deferred calls chosen by kind, casting the four stored arguments to the types
 * that branch needs. Kind 0 calls DefaultScheduler.b with a transport context, a callback and an
 * event. Kind 1 calls B0_2.a with two strings and plugin error details. Any other kind works on a
 * list of WorkManager schedulers. Nothing is checked at construction, so a mismatched argument
 * only shows up as a ClassCastException when run executes.
 */
package R;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import io.appmetrica.analytics.impl.B0_2;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.util.Iterator;
import java.util.List;

public final class SchedulerRunnable implements Runnable {
  public final int kind;
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  public final Object fourthArg;

  /**
   * Stores the arguments unchanged. What each one must be depends entirely on kind, as laid out in
   * run.
   */
  public SchedulerRunnable(int kind, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.fourthArg = fourthArg;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Object fourthArg = this.fourthArg;
    Object thirdArg = this.thirdArg;
    Object secondArg = this.secondArg;
    Object firstArg = this.firstArg;

    switch (kind) {
      case 0:
        DefaultScheduler.b((DefaultScheduler) firstArg, (TransportContext) secondArg, (TransportScheduleCallback) thirdArg, (EventInternal) fourthArg);
        return;

      case 1:
        B0_2.a((B0_2) firstArg, (String) secondArg, (String) thirdArg, (PluginErrorDetails) fourthArg);
        return;

      // Any kind other than 0 or 1 lands here. firstArg must be a List of Scheduler, secondArg a
      // WorkGenerationalId, thirdArg a Configuration and fourthArg a WorkDatabase. A null list
      // throws when it is iterated.
      default:
        List values = (List) firstArg;
        WorkGenerationalId workGenerationalId = (WorkGenerationalId) secondArg;
        Configuration config = (Configuration) thirdArg;
        WorkDatabase workDatabase = (WorkDatabase) fourthArg;
        String str = Schedulers.a;

        // Each scheduler receives workGenerationalId.a, one call per element in list order.
        // Schedulers.b then runs once with the whole list. An empty list skips the loop and goes
        // straight to Schedulers.b.
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
          ((Scheduler) iterator.next()).e(workGenerationalId.a);
        }

        Schedulers.b(config, workDatabase, values);
    }
  }
}
