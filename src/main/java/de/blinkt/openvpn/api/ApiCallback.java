package de.blinkt.openvpn.api;

import com.google.gson.Gson;

import de.blinkt.openvpn.model.ApiError;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts each answer of the backend: 2xx to onSuccess, 401 to onUnauthenticated, other 4xx to
 * onClientError with the parsed error body, 5xx to onServerError, an I/O failure to onNetworkError
 * and anything else to onUnexpectedError.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int code = response.code();
        if (response.isSuccessful()) {
            onSuccess(response);
        } else if (code == 401) {
            onUnauthenticated(response);
        } else if (code >= 400 && code < 500) {
            onClientError(response, parseError(response));
        } else if (code >= 500 && code < 600) {
            onServerError(response);
        } else {
            onUnexpectedError(new IllegalStateException("Unexpected answer " + code));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        if (throwable instanceof IOException) {
            onNetworkError((IOException) throwable);
        } else {
            onUnexpectedError(throwable);
        }
    }

    // An error body that is not an ApiError gives null.
    private static ApiError parseError(Response<?> response) {
        try {
            return new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onUnauthenticated(Response<?> response);

    public abstract void onClientError(Response<?> response, ApiError error);

    public abstract void onServerError(Response<?> response);

    public abstract void onNetworkError(IOException exception);

    public abstract void onUnexpectedError(Throwable throwable);
}
