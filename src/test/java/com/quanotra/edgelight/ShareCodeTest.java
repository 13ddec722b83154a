/*
 * Tests the share-code round trip of border settings. The settings page copies its preferences to
 * the clipboard and imports them back, and SettingsImporter parses codes built by shareCode. Every
 * test works on the app's own named SharedPreferences file and checks the outcome by reading that
 * file directly, along with the latest toast and whether the page finished.
 */
package com.quanotra.edgelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.SeekBar;
import android.widget.Switch;

import app.prefs.SettingsImporter;

import com.quanotra.edgelight.activities.Border_MainSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareCodeTest {
    /**
     * Prefix the importer puts on each bare key of a share code: the notchwidth entry in
     * importerRules is stored under P + notchwidth.
     */
    static final String P = "com.edge.borderlight.livewallpaper.borderlightwall.";
    /**
     * Integer keys that the page's four seek bars write; the border size key has no prefix.
     */
    static final String[] PAGE_INTS = {P + "cyclespeed", "edge.light.bordersize", P + "radiustop", P + "radiusbottom"};
    /**
     * Integer keys that no control on the page sets, so setSettings writes them into prefs
     * directly.
     */
    static final String[] OTHER_INTS = {P + "bordersizelockscreen", P + "imagedesaturationlocked",
            P + "imagedesaturationunlocked", P + "imagevisibilitylocked", P + "imagevisibilityunlocked",
            P + "notchfullnessbottom", P + "notchwidth", P + "notchheight", P + "notchradiusbottom", P + "notchradiustop"};

    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = context.getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall", Context.MODE_PRIVATE);
    final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

    /**
     * Builds a code in the form the importer reads: key:value entries joined by underscores,
     * gzipped, Base64 on one line and wrapped in square brackets.
     */
    static String shareCode(String entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(entries.getBytes());
        }
        return "[" + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP) + "]";
    }

    /**
     * Every value depends on base, so two bases give two states that can be told apart. Base 30
     * gives the other keys 30 to 39, speed 10, border size 50 and radii 51 and 52; base 5 gives 5
     * to 14, speed 5, border size 25 and radii 26 and 27.
     */
    void setSettings(int base, boolean on, Border_MainSettings page) {
        SharedPreferences.Editor edit = prefs.edit();
        for (int i = 0; i < OTHER_INTS.length; i++) {
            edit.putInt(OTHER_INTS[i], base + i);
        }
        edit.commit();
        ((SeekBar) page.findViewById(R.id.seekBarSpeed)).setProgress(base % 20);
        ((SeekBar) page.findViewById(R.id.seekBarBorderSize)).setProgress(base + 20);
        ((SeekBar) page.findViewById(R.id.seekBarRadiusTop)).setProgress(base + 21);
        ((SeekBar) page.findViewById(R.id.seekBarRadiusBottom)).setProgress(base + 22);
        ((Switch) page.findViewById(R.id.switchNotch)).setChecked(on);
        ((Switch) page.findViewById(R.id.switchImage)).setChecked(on);
    }

    @Test
    public void copyThenImportOnTheSettingsPageRestoresEverySetting() throws Exception {
        // The importer keeps enableimage only when bg.png exists, so the file is created before
        // the copy.
        new File(context.getFilesDir(), "bg.png").createNewFile();
        Border_MainSettings page = Robolectric.setupActivity(Border_MainSettings.class);
        setSettings(30, true, page);
        // Snapshot of the base-30 state, taken before the base-5 values overwrite it. The page-int
        // checks below need the seek bars to have written their keys by this point.
        Map<String, ?> copied = Map.copyOf(prefs.getAll());
        page.findViewById(R.id.copySettings).performClick();

        setSettings(5, false, page);
        page.findViewById(R.id.importSettings).performClick();

        assertEquals("Activity_Settings successfully imported from clipboard", ShadowToast.getTextOfLatestToast());
        for (String key : PAGE_INTS) {
            assertEquals(key, copied.get(key), prefs.getInt(key, -1));
        }
        for (String key : OTHER_INTS) {
            assertEquals(key, copied.get(key), prefs.getInt(key, -1));
        }
        assertTrue(prefs.getBoolean(P + "enablenotch", false));
        assertTrue(prefs.getBoolean(P + "enableimage", false));
        // A successful import finishes the page and restarts it with its own intent.
        assertTrue(page.isFinishing());
        assertEquals(page.getIntent(), shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void importerRules() throws Exception {
        SettingsImporter importer = new SettingsImporter(context);
        // unknownkey is dropped and enableimage is refused because no bg.png exists here, yet the
        // other entries apply and the import reports success.
        assertTrue(importer.importSettings(shareCode("unknownkey:5_notchwidth:40_enableimage:1_enablenotch:1")));
        assertEquals(40, prefs.getInt(P + "notchwidth", 0));
        assertFalse(prefs.contains(P + "unknownkey"));
        assertFalse("enableimage needs bg.png", prefs.contains(P + "enableimage"));
        assertTrue(prefs.getBoolean(P + "enablenotch", false));

        // One entry without a value fails the whole code, so the well-formed notchheight entry
        // before it is not stored either.
        assertFalse(importer.importSettings(shareCode("notchheight:7_notchwidth")));
        assertFalse(prefs.contains(P + "notchheight"));
        // A bracketed body that is not Base64 gzip fails, and so does text without brackets.
        assertFalse(importer.importSettings("[notbase64gzip]"));
        assertFalse(importer.importSettings("x"));
    }

    @Test
    public void pageRefusesAClipboardWithoutAShareCode() {
        Border_MainSettings page = Robolectric.setupActivity(Border_MainSettings.class);
        Map<String, ?> before = Map.copyOf(prefs.getAll());
        // Bare entry text without the bracketed wrapping is not accepted as a share code.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "notchwidth:40"));
        page.findViewById(R.id.importSettings).performClick();

        assertEquals("Clipboard does not contain Borderlight border_settings!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, prefs.getAll());
        assertFalse(page.isFinishing());
    }
}
