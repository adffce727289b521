/*
 * Shows a confirmation dialog over an otherwise empty activity. Disconnect stops VpnEngine; the
 * cancel button, back or a tap outside just closes the activity.
 */
package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import de.blinkt.openvpn.core.VpnEngine;

/**
 * Asks before it stops the VPN. Disconnect stops the engine; cancel leaves it up.
 */
public class DisconnectVPN extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle("Disconnect")
                .setMessage("Stop the VPN connection?")
                .setPositiveButton("Disconnect", this)
                .setNegativeButton(android.R.string.cancel, this)
                .setOnCancelListener(this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cancel button also arrives here, but only the positive button stops the engine.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            VpnEngine.stop();
        }
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back or a tap outside the dialog arrives here instead of onClick, so the activity must
        // close here too.
        finish();
    }
}
