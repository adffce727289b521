/*
 * Checks how ApiCallback sorts Retrofit outcomes into its handlers: one success, 401, 404 with a
 * JSON message, 400 with an unreadable body, and 503. It also covers an IOException failure and a
 * failure with any other throwable. The anonymous callback writes one entry per handler call into
 * calls, and the single test compares the whole list, so both the handler chosen and the order of
 * calls are checked.
 */
package de.blinkt.openvpn.api;

import static org.junit.Assert.assertEquals;

import de.blinkt.openvpn.model.ApiError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

public class ApiCallbackTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Each handler records its kind plus the details that tell cases apart, such as the code and
     * the parsed message.
     */
    private final ApiCallback<String> callback = new ApiCallback<String>() {
        @Override
        public void onSuccess(Response<String> response) {
            calls.add("success " + response.body());
        }

        @Override
        public void onUnauthenticated(Response<?> response) {
            calls.add("unauthenticated");
        }

        @Override
        public void onClientError(Response<?> response, ApiError error) {
            calls.add("client " + response.code() + " " + (error == null ? null : error.message));
        }

        @Override
        public void onServerError(Response<?> response) {
            calls.add("server " + response.code());
        }

        @Override
        public void onNetworkError(IOException exception) {
            calls.add("network");
        }

        @Override
        public void onUnexpectedError(Throwable throwable) {
            calls.add("unexpected " + throwable.getClass().getSimpleName());
        }
    };

    private static ResponseBody body(String text) {
        return ResponseBody.create(MediaType.get("application/json"), text);
    }

    @Test
    public void sortsEachAnswerToItsCallback() {
        // The Call argument is passed as null, since these handlers never need it.
        callback.onResponse(null, Response.success("config"));
        callback.onResponse(null, Response.error(401, body("")));
        callback.onResponse(null, Response.error(404, body("{\"message\":\"no such app\"}")));
        // A body that does not parse as an error still goes to onClientError, with a null error.
        callback.onResponse(null, Response.error(400, body("not an error body")));
        callback.onResponse(null, Response.error(503, body("")));
        callback.onFailure(null, new IOException("refused"));
        // An IOException counts as a network error; any other throwable goes to onUnexpectedError.
        callback.onFailure(null, new IllegalStateException("bad json"));

        assertEquals(Arrays.asList("success config", "unauthenticated", "client 404 no such app", "client 400 null",
                "server 503", "network", "unexpected IllegalStateException"), calls);
    }
}
