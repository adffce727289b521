/*
 * Speed optimizer screen. onCreate picks a random maxSpeed from 400 to 799, or from 0 to 199 once
 * AdConfig records an earlier run. startOptimization runs a background task that steps the
 * displayed speed through quarters of that value, with sleeps between steps. It then records the
 * run in AdConfig and sets status to 2. Observable fields carry the status, texts and value to the
 * data-bound layout.
 */
package de.blinkt.openvpn.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.AppKeys;
import de.blinkt.openvpn.binding.OptimizerActivityBinding;
import de.blinkt.openvpn.database.AdConfig;

import java.math.BigDecimal;
import java.util.Random;

public class OptimizerActivity extends AppCompatActivity {

    private Context context;

    private OptimizerActivityBinding binding;

    /**
     * 0 before a run, 1 while the task runs, and 2 after its last step.
     */
    public ObservableInt status = new ObservableInt(0);
    public ObservableField<String> statusText = new ObservableField<>("");
    public ObservableField<String> speedText = new ObservableField<>("");
    public ObservableField<String> maxSpeed = new ObservableField<>("0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.optimizer_activity);
        binding.setActivity(this);
        context = this;

        Random random = new Random();
        // nextInt(400) gives 0 to 399, so the value is 400 to 799, stored as text by string
        // concatenation.
        maxSpeed.set(random.nextInt(400) + 400 + "");

        // Once optimized, show a lower value.
        if (AdConfig.isOptimized(AppKeys.storage)) {
            maxSpeed.set(random.nextInt(200) + "");
        }

    }

    public void startOptimization() {
        // Runs on the shared thread pool; the task sets the observable fields from that background
        // thread.
        new OptimizerTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    public void onCloseClick() {
        finish();
    }

    public void onBackClick() {
        finish();
    }

    private class OptimizerTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            statusText.set("Evaluating RAM...");
            speedText.set("");
            status.set(1);
            // maxSpeed only ever holds decimal digits, so parsing it back succeeds.
            final int max = Integer.parseInt(maxSpeed.get());

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Integer arithmetic truncates each step. With max 650, the steps show "162.0 MB",
            // "325.0 MB", "487.0 MB" and "650.0 MB".
            updateProgress(max * 1 / 4, getResources().getString(R.string.optimizingSpeed));

            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            updateProgress(max * 2 / 4, getResources().getString(R.string.optimizingSpeed));
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            updateProgress(max * 3 / 4, getResources().getString(R.string.optimizingSpeed));
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            updateProgress(max * 4 / 4, getResources().getString(R.string.optimizingSpeed));
            try {
                Thread.sleep(2300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            updateProgress(max, getResources().getString(R.string.optimizedSpeed));
            // Persists the run, so the next onCreate picks a value below 200.
            AdConfig.setOptimized(AppKeys.storage);
            try {
                Thread.sleep(2600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            status.set(2);
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


    /**
     * A speed of 0 clears the text instead of showing "0.0 MB".
     */
    private void updateProgress(float currentSpeed, String statusTextValue) {
        if (currentSpeed == 0) {
            speedText.set("");
        } else {
            speedText.set(roundFloat(currentSpeed, 2) + " MB");
        }
        statusText.set(statusTextValue);
    }

    /**
     * Converts through Float.toString, so rounding works on the float's short decimal form. For
     * example, 2.675f becomes 2.68. The result is a float again, so trailing zeros are dropped
     * when printed.
     */
    public static float roundFloat(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }
}
