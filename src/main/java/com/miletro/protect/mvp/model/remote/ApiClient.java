/*
 * Builds and holds one shared Retrofit instance for the long-timeout API calls. init must run
 * before create, because create reads the retrofit field that init assigns. Calling init again
 * replaces both the OkHttp client and the Retrofit instance. Each request passes SignInterceptor
 * and then TokenInterceptor, in the order they were added. Host names resolve through TimeoutDns
 * with a 2 second limit.
 */
package com.miletro.protect.mvp.model.remote;

import android.util.Log;

import com.common.module.http.manager.HttpManager;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * api client 单例
 */
public class ApiClient {
    private final String TAG = ApiClient.class.getSimpleName();

    private Retrofit retrofit;
    private OkHttpClient okHttpClient;

    public static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class creates the instance the first time getInstance is called, and JVM class
     * initialisation makes that creation happen once and thread-safely.
     */
    private static class SingletonHolder {
        private static ApiClient instance = new ApiClient();
    }

    /**
     * Builds a TLS socket factory backed by the platform's default trust store, which is what a
     * null KeyStore selects. Any failure is logged and yields null.
     */
    public SSLSocketFactory createSslSocketFactory() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            Log.e(TAG, "创建ssl工厂出错", e);
        }
        return null;
    }


    public void init(String baseUrl) {
        createSslSocketFactory();

        // The 120 second limits apply separately to the connect, write and read phases.
        // followSslRedirects(false) stops redirects that switch between http and https, and
        // retryOnConnectionFailure lets OkHttp retry failed connections itself.
        okHttpClient = HttpManager.getInstance().configureClient(new OkHttpClient.Builder())
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new TokenInterceptor())
                .dns(new TimeoutDns(2))
                .connectTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .followSslRedirects(false)
                .retryOnConnectionFailure(true)
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Throws NullPointerException until init has run, because retrofit is still null.
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
