/*
 * Decides whether an onboarding should be shown by comparing an int stored in app preferences with
 * a fixed threshold, then overwriting the stored int with that threshold. The model supplies the
 * persistence whose preferences are read and written, and the variant picks the key and the
 * threshold. Each call writes the threshold back, so a repeat call for the same variant sees the
 * new value and returns 0.
 */
package app.onboarding.load;

import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.data.storage.persistence.OnboardingPersistenceImpl;
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl;
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardingsImpl;

public final class OnboardingLoadCallable implements Callable {
    // Selects which onboarding is checked.
    public final int variant;
    public final ModelOnboardingsImpl model;

    public OnboardingLoadCallable(ModelOnboardingsImpl model, int variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final Object call() {
        // Variants 0 and 1 return 1 or 0. Any other value uses the main key and can also return
        // 255.
        switch (variant) {
            case 0:
                {
                    AndroidAppPreferencesImpl preferences = (AndroidAppPreferencesImpl) ((OnboardingPersistenceImpl) model.getOnboardingPersistence()).getPreferences();
                    // The read happens before the write below, so the result reflects the value
                    // stored before this call.
                    int storedVersion = preferences.getIntSafe(0, "PARAM_KD_AGREEMENT_ONBOARDING");
                    preferences.putInt(174, "PARAM_KD_AGREEMENT_ONBOARDING");
                    // Example: a stored 150 returns 1 and a stored 174 or more returns 0. The
                    // value is boxed as an Integer because call returns Object.
                    return storedVersion < 174 ? 1 : 0;
                }
            case 1:
                {
                    AndroidAppPreferencesImpl preferences = (AndroidAppPreferencesImpl) ((OnboardingPersistenceImpl) model.getOnboardingPersistence()).getPreferences();
                    int storedVersion = preferences.getIntSafe(0, "PARAM_WALLET_ONBOARDING");
                    preferences.putInt(173, "PARAM_WALLET_ONBOARDING");
                    return storedVersion < 173 ? 1 : 0;
                }
            default:
                {
                    AndroidAppPreferencesImpl preferences = (AndroidAppPreferencesImpl) ((OnboardingPersistenceImpl) model.getOnboardingPersistence()).getPreferences();
                    int result = 0;
                    // Example: a stored 0 gives 255, a stored 100 gives 1 and a stored 172 gives
                    // 0.
                    int storedVersion = preferences.getIntSafe(0, "PARAM_MAIN_ONBOARDING");
                    preferences.putInt(172, "PARAM_MAIN_ONBOARDING");
                    // 255 when never shown, 1 when shown for an older version, else 0.
                    if (storedVersion == 0) {
                        result = 255;
                    } else if (storedVersion < 172) {
                        result = 1;
                    }
                    return result;
                }
        }
    }
}
