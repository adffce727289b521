package de.blinkt.openvpn.model.response;

// The ad units that the backend assigns to the app.
public class ConfigResponse {
    public String appId;
    public String interstitialId;
    public String exitInterstitialId;
    public String bannerId;
    public String nativeId;
    public String rewardedId;
}
