package com.yandex.metrica.identifiers.impl

import android.os.IBinder

// Wraps a bound service binder into the open device identifier interface, using a proxy for remote binders.
internal object q : Function1<IBinder, v> {
    override fun invoke(binder: IBinder): v {
        var localInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
        // A remote binder returns null; a non-matching local object is wrapped the same way.
        if (localInterface == null || localInterface !is v) {
            localInterface = t_2().apply { a = binder }
        }

        return localInterface as v
    }
}
