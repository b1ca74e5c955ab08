/*
 * Registers the network layer in a Toothpick module: one shared Moshi, the OkHttpClient, the
 * Retrofit API interfaces, the server wrappers, the showcase data source and the interceptors.
 * Each binding points either an interface at an implementation class or a type at a Provider class
 * whose get() builds the value. API providers draw their interceptors, Moshi and schedulers from
 * this same scope, so those dependencies must resolve wherever these APIs are injected.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.OkHttpClient

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.data.network.adapters.BigDecimalJsonAdapter
import ru.ralvodex.friendsclub.data.network.adapters.LocalDateJsonAdapter
import ru.ralvodex.friendsclub.data.network.adapters.LocalDateTimeFullJsonAdapter
import ru.ralvodex.friendsclub.data.network.adapters.LocalDateTimeJsonAdapter
import ru.ralvodex.friendsclub.data.network.api.CatalogApi
import ru.ralvodex.friendsclub.data.network.api.KdPayApi
import ru.ralvodex.friendsclub.data.network.api.MiddlewareApi
import ru.ralvodex.friendsclub.data.network.api.SAGApi
import ru.ralvodex.friendsclub.data.network.api.ScanGoApi
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.api.SparGoApi
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.DeviceInfoInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.RetryInterceptor
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.network.servers.KdPayServerImpl
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.network.servers.SparApiGateImpl

import toothpick.config.Module

object DataSourceNetworkBindings: ToothpickModuleBindings {

    /**
     * Moshi consults adapters in the order they are added. KotlinJsonAdapterFactory only claims
     * Kotlin classes, so BigDecimal still reaches BigDecimalJsonAdapter even though that adapter
     * is added after the factory.
     */
    private fun createMoshi(): Moshi = Moshi.Builder()
        .add(LocalDateTimeFullJsonAdapter())
        .add(LocalDateJsonAdapter())
        .add(LocalDateTimeJsonAdapter())
        .add(KotlinJsonAdapterFactory())
        .add(BigDecimalJsonAdapter())
        .build()

    override fun bindInto(module: Module) {
        // providesSingleton() caches the object the provider returns, so every injection of
        // OkHttpClient, SparApi, MiddlewareApi, SAGApi and ScanGoApi receives the same instance.
        module.bind(OkHttpClient::class.java).toProvider(OkHttpClientProvider::class.java).providesSingleton()
        // Moshi is built once, when bindInto runs, and that one instance is handed to every
        // injection point.
        module.bind(Moshi::class.java).toInstance(createMoshi())
        module.bind(SparApi::class.java).toProvider(SparApiProvider::class.java).providesSingleton()
        module.bind(MiddlewareApi::class.java).toProvider(MiddlewareApiProvider::class.java).providesSingleton()
        // Interface-to-class bindings marked singleton() share one implementation instance within
        // the scope.
        module.bind(SparApiGate::class.java).to(SparApiGateImpl::class.java).singleton()
        module.bind(MiddlewareServer::class.java).to(MiddlewareServerImpl::class.java).singleton()
        // singleton() on a provider binding keeps a single provider instance rather than caching
        // what get() returns, unlike providesSingleton() above.
        module.bind(ShowcaseDataSource::class.java).toProvider(ShowcaseProvider::class.java).singleton()
        module.bind(DeviceInfoInterceptor::class.java).toProvider(DeviceInfoInterceptorProvider::class.java).singleton()
        module.bind(AuthInterceptor::class.java).toProvider(AuthInterceptorProvider::class.java).singleton()
        module.bind(RetryInterceptor::class.java).toProvider(RetryInterceptorProvider::class.java).singleton()
        // WestpowerApi is bound twice, told apart by the names "Online" and "Go". Injection points
        // need the matching name, because no unnamed WestpowerApi binding exists here.
        module.bind(WestpowerApi::class.java).withName("Online").toProvider(WestpowerApiProvider::class.java).singleton()
        module.bind(KdPayApi::class.java).toProvider(KdPayApiProvider::class.java).singleton()
        module.bind(KdPayServer::class.java).to(KdPayServerImpl::class.java).singleton()
        module.bind(WestpowerApi::class.java).withName("Go").toProvider(WestpowerGoApiProvider::class.java).singleton()
        module.bind(CatalogApi::class.java).toProvider(CatalogApiProvider::class.java).singleton()
        module.bind(SAGApi::class.java).toProvider(SAGApiProvider::class.java).providesSingleton()
        module.bind(ScanGoApi::class.java).toProvider(ScanGoApiProvider::class.java).providesSingleton()
        module.bind(SparGoApi::class.java).toProvider(SparGoApiProvider::class.java).singleton()
    }
}
