/*
 * Builds the same kind of Retrofit instance as ApiClient, but for quick calls: 5 second timeouts
 * and a RetryInterceptor placed after signing and token handling. The Retrofit built by init is
 * kept in a private field of the singleton. It is null until init runs, and a second init call
 * replaces it.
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
 * 短超时、带重试的 api client 单例
 */
public class FastApiClient {
    private final String TAG = FastApiClient.class.getSimpleName();

    private Retrofit retrofit;

    public static FastApiClient getInstance() {
        return FastApiClient.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static FastApiClient instance = new FastApiClient();
    }

    /**
     * Works the same as in ApiClient: it uses the default trust store, and on failure it logs an
     * error and returns null.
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

        // The interceptor order matters here. RetryInterceptor is added last, so it sits below
        // SignInterceptor and TokenInterceptor. Each repeat therefore resends the already-signed
        // request, with the same t and sign query values. The 5 second timeouts end a slow attempt
        // quickly, and RetryInterceptor then repeats it.
        OkHttpClient okHttpClient = HttpManager.getInstance().configureClient(new OkHttpClient.Builder())
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new RetryInterceptor())
                .dns(new TimeoutDns(2))
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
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

}
