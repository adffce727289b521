/*
 * Shows the VPN status and the server in use, and toggles the connection. While the screen is
 * resumed it listens to VpnStatusManager, and each state or server callback reposts showStatus to
 * the UI thread. connect opens DisconnectVPN when the VPN is up, otherwise LaunchVPN with the
 * selected profile. A native ad that MainActivity already holds is added once, at creation.
 */
package de.blinkt.openvpn.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.app.gartal.vpn.org.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.ServerItem;
import de.blinkt.openvpn.binding.ConnectedActivityBinding;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatusManager;

/**
 * Shows the connected server and the VPN status; its button toggles the connection.
 */
public class ConnectedActivity extends AppCompatActivity implements VpnStatusManager.StateListener {
    private ConnectedActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.connected_activity);
        binding.setActivity(this);
        // With no ad loaded, the container stays empty.
        if (MainActivity.nativeAd != null) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified2, null);
            MainActivity.populateNativeAd(MainActivity.nativeAd, adView);
            binding.containerLayout.addView(adView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is drawn only from listener callbacks, so registering here and removing it in
        // onPause limits redraws to when the screen is visible.
        VpnStatusManager.addStateListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VpnStatusManager.removeStateListener(this);
    }

    @Override
    public void updateState(String state, String logMessage, int resId, ConnectionStatus level, Intent intent) {
        // The arguments are ignored; showStatus reads everything again from VpnStatusManager and
        // ProfileManager.
        runOnUiThread(this::showStatus);
    }

    @Override
    public void setConnectedVpn(String uuid) {
        runOnUiThread(this::showStatus);
    }

    private void showStatus() {
        binding.statusText.setText(VpnStatusManager.getLastStatusMessage(this));
        // btns3 shows an active VPN, btns1 any other state.
        binding.connectIcon.setImageResource(VpnStatusManager.isVpnActive() ? R.drawable.btns3 : R.drawable.btns1);
        ServerItem server = shownServer();
        // With no connected or selected server, the label and flag keep their previous contents.
        if (server != null) {
            binding.proposalLabel.setText(server.getName());
            binding.proposalIcon.setImageDrawable(MainActivity.getFlag(server.country, this));
        }
    }

    // The connected server, else the selected one.
    private ServerItem shownServer() {
        ServerItem server = ProfileManager.getInstance(this).getLastConnectedProfile(this);
        return server != null ? server : ProfileManager.getSelectedProfile(this);
    }

    public void connect() {
        if (VpnStatusManager.isVpnActive()) {
            startActivity(new Intent(this, DisconnectVPN.class));
        } else if (ProfileManager.getSelectedProfile(this) != null) {
            Intent intent = new Intent(this, LaunchVPN.class);
            intent.putExtra(LaunchVPN.EXTRA_KEY, ProfileManager.getSelectedProfile(this).getUuidString());
            // LaunchVPN proceeds only for ACTION_MAIN intents.
            intent.setAction(Intent.ACTION_MAIN);
            startActivity(intent);
        }
    }
}
