// Stands in for OnFetchCompleteListener of Varioqub (com.yandex.varioqub.config), which no registry
// here serves: hears how fetching the experiments config ended.
package com.yandex.varioqub.config

interface OnFetchCompleteListener {
    fun onSuccess()
    fun onError(message: String)
}
