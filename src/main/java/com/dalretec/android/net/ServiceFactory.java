package com.dalretec.android.net;

import com.quavavan.client.ApiConfig;
import com.quavavan.client.AppContext;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services: Gson for the JSON bodies, the RxJava adapter for the Observable
 * return types, and an OkHttp client that sends the session the app keeps with every request.
 */
public class ServiceFactory {

    /**
     * System property that overrides ApiConfig.BASE_URL, e.g. "http://127.0.0.1:8080/" for a local
     * server. It must end with "/", as Retrofit requires.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * Session headers: HEADER_TOKEN carries AppContext.userToken (the login token) and HEADER_UID
     * AppContext.userId (the user id). A header is left out while its value is empty.
     */
    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_UID = "uid";

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, ApiConfig.BASE_URL);
    }

    public static <S> S create(Class<S> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SessionInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Reads the session when each request is sent, so a login or logout applies to the next call.
     */
    private static class SessionInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            if (AppContext.userToken != null && !AppContext.userToken.isEmpty()) {
                builder.header(HEADER_TOKEN, AppContext.userToken);
            }
            if (AppContext.userId != null && !AppContext.userId.isEmpty()) {
                builder.header(HEADER_UID, AppContext.userId);
            }
            return chain.proceed(builder.build());
        }
    }
}
