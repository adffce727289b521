/*
 * Shows the battery's charge level and, when the action button is pressed, steps the title through
 * three status strings. The activity hands itself to the binding, and the layout reads the public
 * observable fields percent and title, so setting them updates the screen.
 */
package de.blinkt.openvpn.activities;

import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.binding.BatterySaverActivityBinding;

/**
 * Shows the battery level; the action button runs a saving pass whose steps the title shows.
 */
public class BatterySaverActivity extends AppCompatActivity {
    /**
     * Holds the capacity as a bare number string, for example "87", with no percent sign.
     */
    public ObservableField<String> percent = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BatterySaverActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.battery_saver_activity);
        binding.setActivity(this);
        BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        // The level is read only here, in onCreate, and is not refreshed while the screen stays
        // open.
        percent.set(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "");
        title.set(getString(R.string.batteryTitle));
    }

    public void onActionButtonClick() {
        // Each click starts a new task on the shared pool, so two quick clicks run two tasks whose
        // titles interleave.
        new SavingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    private class SavingTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... values) {
            // Each string is shown for 1.5 s, so a pass takes about 4.5 s and ends on
            // batterySaved, which then stays.
            int[] steps = {R.string.batteryClosingApps, R.string.batteryDimming, R.string.batterySaved};
            for (int step : steps) {
                title.set(getString(step));
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return "Executed";
        }
    }
}
