package com.lanrilia.media.api;

import android.util.SparseArray;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the app's server, one per host type (1: content and account, 3: app and pay status).
 * Each host's base address is the setting "lanrilia.host.&lt;type&gt;" (a system property), else the setting
 * "lanrilia.host", else the server on this machine.
 */
public class Api {
    public static final String DEFAULT_HOST = "http://127.0.0.1:8360/";
    private static final SparseArray<Api> apis = new SparseArray<>();
    private final String baseUrl;
    private final ApiService movieService;

    private Api(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        movieService = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiService getDefault(int hostType) {
        String base = getHost(hostType);
        Api api = apis.get(hostType);
        if (api == null || !api.baseUrl.equals(base)) {
            api = new Api(base);
            apis.put(hostType, api);
        }
        return api.movieService;
    }

    private static String getHost(int hostType) {
        String base = System.getProperty("lanrilia.host." + hostType, System.getProperty("lanrilia.host", DEFAULT_HOST));
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * Answers are always asked fresh from the server.
     */
    public static String getCacheControl() {
        return "no-cache";
    }
}
