// Stand-in for the RetrofitUrlManager library (not served): a request carrying the header
// "Domain-Name: <name>" is sent to the base URL registered for that name, and the header is
// removed.
package com.common.module.http.manager;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpManager {
    private static final String DOMAIN_NAME_HEADER = "Domain-Name";
    private static final HttpManager INSTANCE = new HttpManager();
    private final Map<String, HttpUrl> mDomains = new HashMap<>();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putDomain(@NonNull String domainName, @NonNull String domainUrl) {
        mDomains.put(domainName, HttpUrl.get(domainUrl));
    }

    private synchronized HttpUrl fetchDomain(String domainName) {
        return mDomains.get(domainName);
    }

    @NonNull
    public OkHttpClient.Builder configureClient(@NonNull OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME_HEADER);
        if (domainName == null) {
            return request;
        }
        Request.Builder newBuilder = request.newBuilder().removeHeader(DOMAIN_NAME_HEADER);
        HttpUrl domain = fetchDomain(domainName);
        if (domain == null) {
            return newBuilder.build();
        }
        // The registered base URL replaces scheme, host and port; the path is Retrofit's.
        HttpUrl url = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .build();
        return newBuilder.url(url).build();
    }
}
