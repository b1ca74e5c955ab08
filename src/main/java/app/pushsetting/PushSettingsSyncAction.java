/*
 * Publishes the stored push-notification settings to the repository's relays when run, reading
 * them from its persistence after casting that to PushPersistenceImpl. Every kind sends the sleep
 * start and end times as one Pair to settingChanges. Kinds other than 0 also send whether
 * notifications are enabled to settingUpdates.
 */
package app.pushsetting;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.functions.Action;

import kotlin.Pair;

import org.threeten.bp.LocalTime;

import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistenceImpl;
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepositoryImpl;

public final class PushSettingsSyncAction implements Action {
    public final PushsettingRepositoryImpl repository;
    public final int kind;

    public PushSettingsSyncAction(PushsettingRepositoryImpl repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final void run() {
        // Start and end are read again from persistence on each run, so subscribers get whatever
        // is stored at that moment.
        switch (kind) {
            case 0:
                PublishRelay settingChanges = this.repository.settingChanges;
                LocalTime localTime = ((PushPersistenceImpl) this.repository.pushPersistence).getSleepStart();
                LocalTime localTime1 = ((PushPersistenceImpl) this.repository.pushPersistence).getSleepEnd();
                settingChanges.accept(new Pair<>(localTime, localTime1));
                return;
            default:
                // The time pair is accepted before the enabled flag, so a subscriber to both
                // relays receives the times first on the same run.
                PublishRelay relay = this.repository.settingChanges;
                LocalTime localTime2 = ((PushPersistenceImpl) this.repository.pushPersistence).getSleepStart();
                LocalTime localTime3 = ((PushPersistenceImpl) this.repository.pushPersistence).getSleepEnd();
                relay.accept(new Pair<LocalTime,LocalTime>(localTime2, localTime3));
                repository.settingUpdates.accept(((PushPersistenceImpl) repository.pushPersistence).isNotificationsEnabled());
        }
    }
}
