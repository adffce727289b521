/*
 * Empties the app's cache directory and then reports how much was freed. startCleaning runs
 * CleaningTask on a pool thread. The task walks getCacheDir() through clean, counting deleted
 * files in deletedFiles, and moves state from 0 to 1 to 2 while filling the observable texts that
 * the layout reads.
 */
package de.blinkt.openvpn.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.binding.CleanerActivityBinding;

import java.io.File;

/**
 * Deletes the app's cache files and reports the space freed.
 */
public class CleanerActivity extends AppCompatActivity {
    // 0: not started, 1: cleaning, 2: done
    public ObservableInt state = new ObservableInt(0);
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> value = new ObservableField<>("");
    public ObservableField<String> summary = new ObservableField<>("");

    /**
     * Written by clean and read once the task has finished walking the cache.
     */
    private int deletedFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CleanerActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.cleaner_activity);
        binding.setActivity(this);
        title.set(getString(R.string.cleanerTitle));
        subtitle.set(getString(R.string.cleanerStart));
    }

    public void startCleaning() {
        new CleaningTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    public void closeScreen() {
        finish();
    }

    // Deletes the files under dir and returns their size in bytes.
    private long clean(File dir) {
        long size = 0;
        // listFiles returns null when dir cannot be listed; clean then adds nothing and returns 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Directories are only descended into, never deleted, so the folder tree stays
                    // while its files go.
                    size += clean(file);
                } else {
                    // The length is read before deleting, and a file counts only if its delete
                    // succeeds. For example, files of 1000, 2000 and 500 bytes with the middle one
                    // failing give 1500 bytes and 2 files.
                    long length = file.length();
                    if (file.delete()) {
                        size += length;
                        deletedFiles++;
                    }
                }
            }
        }
        return size;
    }

    private class CleaningTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... values) {
            title.set(getString(R.string.cleaning));
            subtitle.set(getString(R.string.cleanerMeasuring));
            state.set(1);
            // Reset for each run so the summary covers only this pass.
            deletedFiles = 0;
            long freed = clean(getCacheDir());
            try {
                // Leaves the "measuring" texts on screen for 1.5 s before the results replace
                // them.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            title.set(getString(R.string.cleaned));
            subtitle.set(getString(R.string.cleanerFreed));
            // Turns the byte count into a short size string for the current locale.
            value.set(Formatter.formatShortFileSize(CleanerActivity.this, freed));
            summary.set(getString(R.string.cleanerSummary, deletedFiles));
            // Set last, after the result texts are filled, so state 2 only appears with them.
            state.set(2);
            return "Executed";
        }
    }
}
