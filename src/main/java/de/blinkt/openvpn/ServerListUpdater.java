package de.blinkt.openvpn;

import android.app.Activity;

import de.blinkt.openvpn.api.ApiCallback;
import de.blinkt.openvpn.api.ApiClient;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.model.ApiError;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;
import timber.log.Timber;

/**
 * Fetches the server list from the backend, stores it as the profiles and then runs the callback
 * on the UI thread. On an error the stored list stays and the callback does not run.
 */
public class ServerListUpdater {

    public ServerListUpdater(Activity activity, Runnable callback) {
        ApiClient.getInstance().getServers().enqueue(new ApiCallback<List<ServerItem>>() {
            @Override
            public void onSuccess(Response<List<ServerItem>> response) {
                ProfileManager.getInstance(activity).setServers(response.body());
                activity.runOnUiThread(callback);
            }

            @Override
            public void onUnauthenticated(Response<?> response) {
                Timber.w("server list: unauthenticated");
            }

            @Override
            public void onClientError(Response<?> response, ApiError error) {
                Timber.w("server list: client error %d", response.code());
            }

            @Override
            public void onServerError(Response<?> response) {
                Timber.w("server list: server error %d", response.code());
            }

            @Override
            public void onNetworkError(IOException exception) {
                Timber.w(exception, "server list: network error");
            }

            @Override
            public void onUnexpectedError(Throwable throwable) {
                Timber.w(throwable, "server list: unexpected error");
            }
        });
    }
}
