/*
 * Creates OkHttp calls by handing each request to a Call.Factory taken from the stored Provider.
 * The provider is asked again on every newCall, not once in the constructor.
 */
package app.analytics.network;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.AmplitudeLog;
import com.amplitude.util.Provider;

import okhttp3.Call;
import okhttp3.Request;

public final class ProviderCallFactory implements Call.Factory {
    public final Provider provider;

    public ProviderCallFactory(Provider provider) {
        this.provider = provider;
    }

    @Override // okhttp3.Call.Factory
    public final Call newCall(Request request) {
        AmplitudeLog amplitudeLog = AmplitudeClient.M;
        // Whatever provider.get() returns is cast to Call.Factory, so a provider yielding another
        // type throws ClassCastException here.
        return ((Call.Factory) this.provider.get()).newCall(request);
    }
}
