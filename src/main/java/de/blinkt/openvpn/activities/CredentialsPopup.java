/*
 * Shows a credentials dialog built from the intent that started this activity, and finishes at
 * once when CredentialsDialogs returns no dialog.
 */
package de.blinkt.openvpn.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import de.blinkt.openvpn.core.dialogs.CredentialsDialogs;

public final class CredentialsPopup extends AppCompatActivity {
    private void showCredentialsDialog(Intent intent) {
        DialogFragment dialog = CredentialsDialogs.createDialog(intent, true);
        // With no dialog to show, finishing keeps the activity from staying open with an empty
        // screen.
        if (dialog == null) {
            finish();
        } else {
            dialog.show(getSupportFragmentManager(), "dialog");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCredentialsDialog(getIntent());
    }
}
