/*
 * Turns a base URL and a service interface into a Retrofit proxy. Four shorter overloads fill in
 * defaults (15 s timeouts, no DNS override, no logging, or one timeout for all three) and all end
 * in the ten-argument version. That version builds a fresh OkHttpClient and adds the optional
 * interceptors, listener factory and resolver. It then attaches the client to a Retrofit with a
 * Gson converter and an RxJava2 call adapter.
 */
package com.prilelor.apisdk.retrofit

import com.google.gson.Gson
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the app: Gson bodies, RxJava2 calls, an OkHttp client with the
 * given interceptors (params first, then the extra one), timeouts, event listener and DNS.
 */
object RetrofitFactory {
    /**
     * 15000 ms = 15 s, used for connect, read and write alike when no timeout is passed.
     */
    private const val DEFAULT_TIMEOUT_MS = 15000L

    /**
     * Same as the next overload, with no extra interceptor.
     */
    fun <T> createService(baseUrl: String, service: Class<T>, paramsInterceptor: Interceptor?,
                          eventListenerFactory: EventListener.Factory?): T =
        createService(baseUrl, service, paramsInterceptor, null, eventListenerFactory)

    fun <T> createService(baseUrl: String, service: Class<T>, paramsInterceptor: Interceptor?, interceptor: Interceptor?,
                          eventListenerFactory: EventListener.Factory?): T =
        createService(baseUrl, service, paramsInterceptor, interceptor, DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS,
            DEFAULT_TIMEOUT_MS, eventListenerFactory, null, false)

    /** logging: also log each request and response line. */
    fun <T> createService(baseUrl: String, service: Class<T>, paramsInterceptor: Interceptor?, interceptor: Interceptor?,
                          eventListenerFactory: EventListener.Factory?, logging: Boolean): T =
        createService(baseUrl, service, paramsInterceptor, interceptor, DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS,
            DEFAULT_TIMEOUT_MS, eventListenerFactory, null, logging)

    /** timeoutMs for connecting, reading and writing alike. */
    fun <T> createService(baseUrl: String, service: Class<T>, paramsInterceptor: Interceptor?, interceptor: Interceptor?,
                          eventListenerFactory: EventListener.Factory?, timeoutMs: Long): T =
        createService(baseUrl, service, paramsInterceptor, interceptor, timeoutMs, timeoutMs, timeoutMs,
            eventListenerFactory, null, false)

    fun <T> createService(baseUrl: String, service: Class<T>, paramsInterceptor: Interceptor?, interceptor: Interceptor?,
                          connectTimeoutMs: Long, readTimeoutMs: Long, writeTimeoutMs: Long,
                          eventListenerFactory: EventListener.Factory?, dns: Dns?, logging: Boolean): T {
        // A new builder on every call, so each service gets its own client and connection pool.
        val client = OkHttpClient.Builder()
            .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS)
        // Application interceptors run in the order they are added: paramsInterceptor sees the
        // request first, then interceptor.
        paramsInterceptor?.let { client.addInterceptor(it) }
        interceptor?.let { client.addInterceptor(it) }
        eventListenerFactory?.let { client.eventListenerFactory(it) }
        // Null keeps OkHttp's default system resolver.
        dns?.let { client.dns(it) }
        // Added last, so it logs the request after both interceptors have changed it.
        if (logging) {
            client.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        }
        // baseUrl must end in "/" or Retrofit.Builder throws IllegalArgumentException; the Gson is
        // a default instance.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }
}
