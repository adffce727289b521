// Stand-in for the OpenVPN engine, which can't run here (see the class comment).
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.ServerItem;
import de.blinkt.openvpn.activities.ConnectedActivity;
import de.blinkt.openvpn.activities.CredentialsPopup;

/**
 * Stand-in for the OpenVPN engine, the native process that makes the tunnel, which can't run
 * here. It reports the states the engine reports through VpnStatusManager, and makes no tunnel.
 */
public class VpnEngine {

    public static void start(Context context, ServerItem profile) {
        VpnStatusManager.updateState("VPN_GENERATE_CONFIG", "", R.string.state_building_config,
                ConnectionStatus.LEVEL_START, null);
        if (profile.config.contains("auth-user-pass") && (profile.username == null || profile.password == null)) {
            Intent ask = new Intent(context, CredentialsPopup.class).putExtra(LaunchVPN.EXTRA_KEY, profile.getUuidString());
            VpnStatusManager.updateState("USER_INPUT", "", R.string.state_user_input,
                    ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT, ask);
            context.startActivity(ask);
            return;
        }
        VpnStatusManager.updateState("CONNECTED", "", R.string.state_connected,
                ConnectionStatus.LEVEL_CONNECTED, new Intent(context, ConnectedActivity.class));
        VpnStatusManager.setConnectedVpn(profile.getUuidString());
    }

    public static void stop() {
        VpnStatusManager.updateState("NOPROCESS", "", R.string.state_noprocess,
                ConnectionStatus.LEVEL_NOTCONNECTED, null);
    }
}
