/*
 * Starts the VPN profile named in an ACTION_MAIN intent. It looks the profile up, asks the system
 * for VPN consent only when VpnService.prepare says it is still needed, and then starts or stops
 * VpnEngine depending on the answer. The activity closes itself in every case.
 */
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.widget.Toast;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnEngine;
import de.blinkt.openvpn.core.VpnStatusManager;

/**
 * Starts the profile whose UUID the intent names: asks the user's permission for the VPN first
 * where the system wants it, then starts the engine.
 */
public class LaunchVPN extends Activity {
    /**
     * Holds the profile's UUID as a string; ConnectedActivity.connect fills it.
     */
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    private static final int START_VPN_PROFILE = 70;

    private ServerItem profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intents with any other action close the activity before anything else happens.
        if (!Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            finish();
            return;
        }
        profile = ProfileManager.get(this, getIntent().getStringExtra(EXTRA_KEY));
        if (profile == null) {
            Toast.makeText(this, "Profile not found", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // prepare returns null when consent has already been given. In that case onActivityResult
        // is called directly with RESULT_OK, so both paths reach VpnEngine through the same code.
        Intent permission = VpnService.prepare(this);
        if (permission == null) {
            onActivityResult(START_VPN_PROFILE, RESULT_OK, null);
        } else {
            // Reports that the connection is waiting for user input while the consent dialog is
            // up.
            VpnStatusManager.updateState("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission,
                    ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT, null);
            startActivityForResult(permission, START_VPN_PROFILE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_VPN_PROFILE) {
            // A refusal leaves the VPN not connected.
            if (resultCode == RESULT_OK) {
                VpnEngine.start(this, profile);
            } else {
                VpnEngine.stop();
            }
            // Only the START_VPN_PROFILE request closes the activity here.
            finish();
        }
    }
}
