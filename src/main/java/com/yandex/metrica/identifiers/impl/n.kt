package com.yandex.metrica.identifiers.impl

import android.os.IBinder

// Wraps a bound service binder into the advertising id interface, using a proxy for remote binders.
internal object n : Function1<IBinder, c_2> {
    override fun invoke(binder: IBinder): c_2 {
        var localInterface = binder.queryLocalInterface("com.yandex.android.advid.service.YandexAdvIdInterface")
        // Null means another process; a local object of another type is wrapped too.
        if (localInterface == null || localInterface !is c_2) {
            localInterface = a_2().apply { a = binder }
        }

        return localInterface as c_2
    }
}
