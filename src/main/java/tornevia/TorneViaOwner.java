/*
 * A lifecycle owner that holds no state and returns the static lifecycle held by GlobalLifecycle,
 * so every instance reports the same lifecycle.
 */
package tornevia;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.GlobalLifecycle;

public final class TorneViaOwner implements LifecycleOwner {
	@Override // androidx.lifecycle.LifecycleOwner
	public final Lifecycle getLifecycle() {
		return GlobalLifecycle.a;
	}
}
