/*
 * Runs a simulated CPU cooling screen whose texts and stage live in observable fields read by the
 * bound layout. startCooling launches a background task that takes a starting temperature, lowers
 * it four times by a fixed step with pauses between, then stores the final value under
 * AppKeys.PREF_KEY through AdConfig and marks the stage finished. On the next run that stored
 * value becomes the starting temperature and selects the smaller step, so each run continues from
 * where the last one ended. Without a stored value the start comes from thermal zone 0, or 40 when
 * that read fails.
 */
package de.blinkt.openvpn.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.AppKeys;
import de.blinkt.openvpn.binding.CoolerActivityBinding;
import de.blinkt.openvpn.database.AdConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;

public class CoolerActivity extends AppCompatActivity {
    private Context activityContext;

    // Cooling progress stage shown by the layout
    // 0: not started
    // 1: cooling in progress
    // 2: cooling finished
    public ObservableInt coolingStage = new ObservableInt(0);

    // To update text display after each step of the cooling task
    public ObservableField<String> statusText = new ObservableField<String>("");
    public ObservableField<String> temperatureText = new ObservableField<>("");

    private CoolerActivityBinding binding;
    /**
     * Current displayed temperature; the background task decrements it in place at each step.
     */
    float temperature;

    /**
     * Going through Float.toString keeps the decimal form of the float before rounding, e.g.
     * 39.456f with precision 2 rounds half up to 39.46.
     */
    public static float roundToPlaces(float num, int precision) {
        BigDecimal bigDecimal = new BigDecimal(Float.toString(num));
        bigDecimal = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    /**
     * A temperature of exactly 0 clears the temperature text; otherwise it is shown to two places
     * with a suffix, e.g. 38f becomes "38.0°C".
     */
    private void setStatus(float temperature, String msg) {
        if(temperature == 0)
            temperatureText.set("");
        else
            temperatureText.set(roundToPlaces(temperature,2) + "°C");
        statusText.set(msg);
    }

    /**
     * All work happens in doInBackground, which sets the observable fields from the worker thread;
     * the other callbacks do nothing.
     */
    private class CoolingTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        // Simulated cooling: the displayed temperature is lowered step by step with delays between the steps
        @Override
        protected String doInBackground(String... values) {
            statusText.set("Detecting Temperature...");
            temperatureText.set("");
            coolingStage.set(1);    // cooling in progress

            temperature = getTargetTemperature();
            // The step is 1 on a first run and 0.2 once a value is stored, e.g. a start of 40
            // shows 39, 38, 37, 36 and stores 36, and the next run shows 35.8 down to 35.2.
            float decrement = 1;
            if(AdConfig.contains(AppKeys.PREF_KEY))
                decrement = 0.2f;
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The compound assignment lowers the field before it is passed, so the first shown
            // value is already one step below the start.
            setStatus(temperature -= decrement, getResources().getString(R.string.reducingCpuUsage));
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            setStatus(temperature -= decrement, getResources().getString(R.string.reducingCpuUsage));

            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            setStatus(temperature -= decrement, getResources().getString(R.string.reducingCpuUsage));

            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            setStatus(temperature -= decrement, getResources().getString(R.string.reducingCpuUsage));
            try {
                Thread.sleep(2300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The final message shows the last value without lowering it again.
            setStatus(temperature, getResources().getString(R.string.cpuCooledDown));

            // The value is saved as text, e.g. "36.0", and getTargetTemperature reads it back on
            // the next run.
            AdConfig.remove(AppKeys.PREF_KEY);
            AdConfig.putString(AppKeys.PREF_KEY, temperature+"");
            try {
                Thread.sleep(2600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            coolingStage.set(2);    // cooling finished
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setting XML layout to this activity class
        binding = DataBindingUtil.setContentView(this, R.layout.cooler_activity);
        binding.setActivity(this); // Connecting Java to XML for using this java class objects in XML

        activityContext = this;
        // Logs the stored value, or "isCooled" when none is stored.
        Log.e("temppp",AdConfig.getString(AppKeys.PREF_KEY,"isCooled"));
        // Only the presence of the key decides the message; the stored number is not checked.
        if(AdConfig.contains(AppKeys.PREF_KEY))
            statusText.set("Cool");
        else statusText.set("Very High!");

    }

    public void startCooling() {
        // Each call creates a new task instance on the shared thread pool executor.
        new CoolingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");    // call cooling background task
    }

    // Method for closing this activity
    public void closeScreen() {
        finish();
    }

    /**
     * A stored value replaces the sensor reading entirely and is raised to at least 20, e.g. a
     * stored 18.6 gives 20.
     */
    public float getTargetTemperature() {
        float target= readCpuTemperature();
        if(target == 0)
            target = 40;
        if(AdConfig.contains(AppKeys.PREF_KEY)) {
            target = AdConfig.getFloat(AppKeys.PREF_KEY);
            if(target < 20)
                target = 20;
        }
        return target;
    }

    /**
     * Reads the first line after the process ends and treats it as millidegrees, e.g. "42500"
     * gives 42.5; any exception, including a missing line or unparsable text, leaves 0, which
     * getTargetTemperature replaces with 40.
     */
    public float readCpuTemperature() {
        float result = 0.0f;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp");
            process.waitFor();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line = reader.readLine();
                result = Float.parseFloat(line) / 1000.0f;
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ends the child and closes its remaining streams.
            if (process != null)
                process.destroy();
        }
        return result;
    }

    /**
     * Same effect as closeScreen.
     */
    public void exitScreen() {
        finish();
    }

}
