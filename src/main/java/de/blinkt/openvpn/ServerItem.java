package de.blinkt.openvpn;

import java.util.UUID;

/**
 * One VPN server as the backend lists it, and the profile stored for it: its OpenVPN config text,
 * and the credentials the user gave when the config asks for them.
 */
public class ServerItem {
    public String uuid;
    public String name;
    // Two-letter code for MainActivity.getFlag.
    public String country;
    public String config;
    public String username;
    public String password;

    public String getName() {
        return name;
    }

    public UUID getUuid() {
        return UUID.fromString(uuid);
    }

    public String getUuidString() {
        return uuid;
    }
}
