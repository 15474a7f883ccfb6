package com.am.fansrepublic.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance that every screen creates its {@link FansRepublicService} from.
 */
public class ApiClient {

    /** System property that points the app at its server; it defaults to a server on this machine. */
    public static final String BASE_URL_PROPERTY = "fansrepublic.api.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/api/v1/";

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
