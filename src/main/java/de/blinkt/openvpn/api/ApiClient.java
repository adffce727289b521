/*
 * Wraps a Retrofit service for the backend's two calls, POST config and GET servers, with Gson
 * converting the bodies. One lazily built instance is shared. Its callback executor posts every
 * result onto the main looper, so enqueue callbacks may touch views.
 */
package de.blinkt.openvpn.api;

import android.os.Handler;
import android.os.Looper;

import de.blinkt.openvpn.ServerItem;
import de.blinkt.openvpn.model.ConfigRequest;
import de.blinkt.openvpn.model.response.ConfigResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend's calls. Answers reach their callbacks on the main thread.
 */
public class ApiClient {
    // The backend on this machine; the system property api.base.url points the app at another.
    private static final String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:18580/");

    private static ApiClient instance;

    private final Service service;

    interface Service {
        @POST("config")
        Call<ConfigResponse> getConfig(@Body ConfigRequest request);

        @GET("servers")
        Call<List<ServerItem>> getServers();
    }

    private ApiClient() {
        service = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(Service.class);
    }

    /**
     * Synchronized so that callers racing on the first use still build only one client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Each call returns a fresh Call that does nothing until it is enqueued or executed, and runs
     * at most once.
     */
    public Call<ConfigResponse> getConfig(ConfigRequest request) {
        return service.getConfig(request);
    }

    public Call<List<ServerItem>> getServers() {
        return service.getServers();
    }
}
