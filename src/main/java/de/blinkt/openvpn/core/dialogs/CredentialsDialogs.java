/*
 * Builds the dialog that collects a username and password for a stored profile. createDialog packs
 * the profile uuid and a finish flag into the fragment's arguments; the fragment reads them back
 * when it builds its dialog and again when it is dismissed, so both survive the fragment being
 * recreated. OK writes the credentials into the stored profile and starts the connection again
 * through LaunchVPN with the same uuid, while cancel stops the engine. Dismissal can then also
 * close the hosting activity.
 */
package de.blinkt.openvpn.core.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.ServerItem;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnEngine;

/**
 * Asks for the username and password of the profile that the engine needs them for. OK saves them
 * on the profile and starts the connection again; cancel stops it.
 */
public class CredentialsDialogs {
    /**
     * Argument key telling onDismiss whether to finish the hosting activity.
     */
    private static final String FINISH_ACTIVITY = "finishActivity";

    // Null when the intent names no profile.
    public static DialogFragment createDialog(Intent intent, boolean finishActivityOnDismiss) {
        String uuid = intent.getStringExtra(LaunchVPN.EXTRA_KEY);
        if (uuid == null) {
            return null;
        }
        Bundle args = new Bundle();
        args.putString(LaunchVPN.EXTRA_KEY, uuid);
        args.putBoolean(FINISH_ACTIVITY, finishActivityOnDismiss);
        DialogFragment dialog = new CredentialsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Public and static so the fragment manager can recreate it through its no-argument
     * constructor, with all state in the arguments.
     */
    public static class CredentialsDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The profile is loaded afresh from preferences each time the dialog is built, by the
            // uuid kept in the arguments.
            ServerItem profile = ProfileManager.get(requireContext(), requireArguments().getString(LaunchVPN.EXTRA_KEY));
            EditText username = new EditText(requireContext());
            username.setHint("Username");
            EditText password = new EditText(requireContext());
            password.setHint("Password");
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            LinearLayout fields = new LinearLayout(requireContext());
            fields.setOrientation(LinearLayout.VERTICAL);
            fields.addView(username);
            fields.addView(password);
            return new AlertDialog.Builder(requireContext())
                    .setTitle(profile.getName())
                    .setView(fields)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        profile.username = username.getText().toString();
                        profile.password = password.getText().toString();
                        // Saved before the relaunch, so the profile stored under that uuid already
                        // holds the new credentials when the connection is started again.
                        ProfileManager.getInstance(requireContext()).saveProfile(requireContext(), profile);
                        Intent intent = new Intent(requireContext(), LaunchVPN.class);
                        intent.putExtra(LaunchVPN.EXTRA_KEY, profile.getUuidString());
                        intent.setAction(Intent.ACTION_MAIN);
                        startActivity(intent);
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> VpnEngine.stop())
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // Runs after OK, after cancel and after any other dismissal; getActivity is null once
            // the fragment is detached, hence the check.
            if (requireArguments().getBoolean(FINISH_ACTIVITY) && getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
