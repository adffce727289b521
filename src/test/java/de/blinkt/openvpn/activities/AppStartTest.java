/*
 * Robolectric tests of the app's launch path and ad timing against the backend that AppTest
 * starts. The first test resolves the launcher activity from the package manager, waits on the
 * looper until the config and a selected server have arrived, lets the clock run past the loading
 * window and checks the revealed main screen before saving a screenshot. The second checks the
 * native ad's headline and the moment the interstitial dialog appears.
 */
package de.blinkt.openvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.app.gartal.vpn.org.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import de.blinkt.openvpn.AppKeys;
import de.blinkt.openvpn.AppTest;
import de.blinkt.openvpn.database.AdConfig;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android does, from the manifest's launcher activity, and writes a screenshot
 * of its main screen to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void launcherShowsMainScreenWithServerAndConfig() throws Exception {
        // The launch intent comes from the merged manifest, so the test follows whichever activity
        // it names as launcher.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        MainActivity main = (MainActivity) activity;
        // Hidden at first; it is asserted visible again once 7.5 simulated seconds have passed.
        assertEquals(View.GONE, main.drawerLayout.getVisibility());

        // Blocks until the saved app id is the one expected from the backend stubs, which shows
        // the config response was fetched and stored.
        waitUntil(() -> AdConfig.getAppId(AppKeys.storage, context()).equals("ca-app-pub-1111111111111111~1111111111"));
        waitUntil(() -> !main.selectedCountry.get().isEmpty());
        idle(7500);

        assertEquals(View.VISIBLE, main.drawerLayout.getVisibility());
        TextView label = main.findViewById(R.id.vpn_selected_proposal_country_label);
        assertEquals(main.selectedCountry.get(), label.getText().toString());
        assertNotNull(((android.widget.ImageView) main.findViewById(R.id.vpn_selected_proposal_country_icon)).getDrawable());
        screenshot(main, "target/screenshot.png");
    }

    @Test
    public void adsFillNativeAdAndShowInterstitialAfterLoadingWindow() {
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        idle(1000);

        TextView headline = main.findViewById(R.id.adWrapper).findViewById(R.id.ad_headline);
        assertEquals(MainActivity.nativeAd.getHeadline(), headline.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // After 1000 + 6400 = 7400 ms there is still no dialog and at 7500 ms the interstitial
        // shows, which pins its delay between the two.
        idle(6400);
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The class's NATIVE graphics mode gives the canvas real rendering; the path is relative to
     * the working directory and quality 100 is ignored for lossless PNG.
     */
    static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
