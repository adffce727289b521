/*
 * Robolectric tests that drive each screen of the app against the backend and read back what a
 * user would see. Screens are started directly or, where the app navigates, through startNext, and
 * clicks go either to real views or straight to a binding's onClick with the source id its
 * listener would pass. Long work is awaited with waitUntil, which pumps the main looper, and
 * results are checked through the visible text that text() collects, through stored preferences
 * and through a second opening of the same screen.
 */
package de.blinkt.openvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.blinkt.openvpn.AppKeys;
import de.blinkt.openvpn.AppTest;
import de.blinkt.openvpn.binding.BatterySaverActivityBindingImpl;
import de.blinkt.openvpn.binding.CleanerActivityBinding;
import de.blinkt.openvpn.binding.CoolerActivityBinding;
import de.blinkt.openvpn.binding.MainActivityBindingImpl;
import de.blinkt.openvpn.binding.OptimizerActivityBinding;
import de.blinkt.openvpn.binding.ServerListActivityBinding;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.database.AdConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    /**
     * Waits until the main screen has a selected country to show, so tests that need servers begin
     * from a settled screen.
     */
    private MainActivity startMain() {
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        waitUntil(() -> !main.selectedCountry.get().isEmpty());
        return main;
    }

    @Test
    public void serverListShowsSortedServersAndChoosingOneSelectsIt() {
        MainActivity main = startMain();
        ((MainActivityBindingImpl) binding(main)).connectionBar.performClick();
        // The connection bar's click asked for the server list, and startNext builds that activity
        // from the recorded intent.
        ServerListActivity list = (ServerListActivity) startNext(main);
        RecyclerView recycler = ((ServerListActivityBinding) binding(list)).recyclerView;
        // Running the looper lets the recycler lay out its rows before their children are read.
        idle(0);

        assertEquals(10, recycler.getAdapter().getItemCount());
        // The rows are sorted, so the second of the ten servers is expected to be Finland.
        ViewGroup row = (ViewGroup) recycler.getChildAt(1);
        assertTrue(text(row).contains("Finland"));
        assertTrue(text(row).contains("FI"));
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        assertEquals("Finland", ProfileManager.getSelectedProfile(list).getName());
    }

    @Test
    public void serverListRefreshFetchesTheServers() {
        ServerListActivity list = start(ServerListActivity.class, new Intent(context(), ServerListActivity.class));
        ServerListActivityBinding binding = binding(list);
        // Opened directly, the list starts empty; source id 1 then asks the binding to fetch the
        // servers.
        assertEquals(0, binding.recyclerView.getAdapter().getItemCount());

        binding.onClick(1, null);

        waitUntil(() -> binding.recyclerView.getAdapter().getItemCount() == 10);
    }

    @Test
    public void drawerOpensEachScreen() {
        MainActivity main = startMain();
        // The order matches the drawer's children, so child i should open screens[i].
        Class<?>[] screens = {BatterySaverActivity.class, CleanerActivity.class, CoolerActivity.class, OptimizerActivity.class};
        ViewGroup items = (ViewGroup) ((MainActivityBindingImpl) binding(main)).navigationLayout.getRoot();
        for (int i = 0; i < screens.length; i++) {
            main.drawerLayout.openDrawer(Gravity.START);
            items.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // launch.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // A simulated second lets the drawer finish closing after the click.
            idle(1000);
            assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void batterySaverShowsLevelAndRunsASavingPass() {
        BatteryManager batteryManager = (BatteryManager) context().getSystemService(android.content.Context.BATTERY_SERVICE);
        // The shadow battery reports a known level of 42 percent to the screen.
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        BatterySaverActivity saver = start(BatterySaverActivity.class, new Intent(context(), BatterySaverActivity.class));
        BatterySaverActivityBindingImpl binding = binding(saver);
        // text() skips hidden views, so this also proves the level view is shown.
        assertTrue(text(binding.getRoot()).contains("42%"));
        assertTrue(text(binding.getRoot()).contains("Battery saver"));

        binding.connectButton.performClick();

        waitUntil(() -> text(binding.getRoot()).contains("Battery optimized"));
    }

    @Test
    public void cleanerDeletesCacheFilesAndReportsFreedSize() throws IOException {
        File cache = context().getCacheDir();
        // Three files of 1000 bytes give 3000 bytes to free, which is matched below through the
        // platform's short size format.
        for (int i = 0; i < 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(cache, "junk" + i))) {
                out.write(new byte[1000]);
            }
        }
        CleanerActivity cleaner = start(CleanerActivity.class, new Intent(context(), CleanerActivity.class));
        CleanerActivityBinding binding = binding(cleaner);

        binding.onClick(1, null);

        // The third stage becoming visible marks the end of the clean.
        waitUntil(() -> binding.cleanerActivity3.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(0, cache.listFiles().length);
        assertEquals(View.VISIBLE, binding.cleanerActivity3.getRoot().getVisibility());
        assertEquals(View.GONE, binding.cleanerActivity1.getRoot().getVisibility());
        String shown = text(binding.cleanerActivity3.getRoot());
        assertTrue(shown.contains(Formatter.formatShortFileSize(cleaner, 3000)));
        assertTrue(shown.contains("3 cache files removed"));
        binding.cleanerActivity3.button.performClick();
        assertTrue(cleaner.isFinishing());
    }

    @Test
    public void coolerStepsTemperatureDownAndStoresIt() {
        CoolerActivity cooler = start(CoolerActivity.class, new Intent(context(), CoolerActivity.class));
        CoolerActivityBinding binding = binding(cooler);
        // Each test starts with fresh preferences, so no cooled temperature is stored yet.
        assertTrue(text(binding.getRoot()).contains("Very High!"));

        binding.onClick(1, null);

        waitUntil(() -> cooler.coolingStage.get() == 2);
        // No reading here: 40 degrees, less four steps of one.
        assertEquals(36f, AdConfig.getFloat(AppKeys.PREF_KEY), 0.001);
        // text() ends each shown TextView with a newline, so this checks two adjacent views: the
        // temperature and the message.
        assertTrue(text(binding.getRoot()).contains("36.0°C\nCPU cooled down"));
        // A second opening reads the stored 36 back, showing that the result persists.
        CoolerActivity next = start(CoolerActivity.class, new Intent(context(), CoolerActivity.class));
        assertEquals("Cool", next.statusText.get());
        assertEquals(36f, next.getTargetTemperature(), 0.001);
    }

    @Test
    public void optimizerStepsSpeedUpAndNextOpeningUsesLowerRange() {
        OptimizerActivity optimizer = start(OptimizerActivity.class, new Intent(context(), OptimizerActivity.class));
        OptimizerActivityBinding binding = binding(optimizer);
        // The first opening's maximum speed, read from its observable text, is at least 400.
        int max = Integer.parseInt(optimizer.maxSpeed.get());
        assertTrue(max >= 400);

        binding.onClick(1, null);

        // For example, a maximum of 450 must show as "Speed optimized\n450.0 MB", since the float
        // prints with one decimal.
        waitUntil(() -> text(binding.getRoot()).contains("Speed optimized\n" + (float) max + " MB"));
        assertTrue(AdConfig.isOptimized(AppKeys.storage));
        OptimizerActivity next = start(OptimizerActivity.class, new Intent(context(), OptimizerActivity.class));
        // With the optimized flag now set, a new opening picks a maximum under 200.
        assertTrue(Integer.parseInt(next.maxSpeed.get()) < 200);
    }

    // The texts of the shown views under root, one per line.
    private static String text(View root) {
        // GONE and INVISIBLE views give nothing, and so do all views below them.
        if (root.getVisibility() != View.VISIBLE) {
            return "";
        }
        // TextView subclasses such as buttons count as one text and are not descended into.
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.append(text(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
