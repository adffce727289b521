/*
 * Carries the saved app id, null before the first config, and the verify-only flag.
 */
package de.blinkt.openvpn.model;

public class ConfigRequest {
    public final String appId;
    public final boolean onlyVerify;

    public ConfigRequest(String appId, boolean onlyVerify) {
        this.appId = appId;
        this.onlyVerify = onlyVerify;
    }
}
