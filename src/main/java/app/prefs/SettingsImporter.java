/*
 * Applies a shared settings code to the private SharedPreferences file opened in the constructor.
 * importSettings runs decompress and splits the result into name:value entries. It writes an entry
 * as an int if its key is in intKeys, as a boolean if it is in booleanKeys, and drops any other
 * entry. All writes go through one editor that is applied only after the loop, so any exception
 * returns false with nothing stored.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class SettingsImporter {
    public Context context;
    public SharedPreferences prefs;
    /**
     * Full keys parsed as ints; importSettings also tests a raw entry name here before adding the
     * prefix.
     */
    public Set<String> intKeys = new HashSet<>();
    /**
     * Full keys parsed as booleans; only matched after the prefix is added, since a raw name is
     * tested against intKeys alone.
     */
    public Set<String> booleanKeys = new HashSet<>();
    public SettingsImporter(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("com.edge.borderlight.livewallpaper.borderlightwall", Context.MODE_PRIVATE);

        intKeys.add("edge.light.bordersize");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.bordersizelockscreen");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.cyclespeed");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.imagedesaturationlocked");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.imagedesaturationunlocked");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.imagevisibilitylocked");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.imagevisibilityunlocked");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.notchfullnessbottom");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.notchwidth");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.notchheight");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.notchradiusbottom");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.notchradiustop");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.radiustop");
        intKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.radiusbottom");

        booleanKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.enablenotch");
        booleanKeys.add("com.edge.borderlight.livewallpaper.borderlightwall.enableimage");

    }

    /**
     * The decompressed code is entries joined by "_", each "name:value" with the name lacking the
     * common key prefix. For example, "notchwidth:40_cyclespeed:5" stores 40 and 5 under the full
     * keys. A name listed as it is, such as "edge.light.bordersize", is its own key. A boolean is
     * "1" for true.
     */
    public boolean importSettings(String shareCode){

        try
        {
            String str = decompress(shareCode);
            String[] configs = str.split("_");
            SharedPreferences.Editor edit = prefs.edit();
            for(String s : configs)
            {
                // An entry with no colon has no parts[1]. It is dropped if its prefixed name is
                // unknown; otherwise reading parts[1] throws and the import fails. Text after a
                // second colon is ignored.
                String[] parts = s.split(":");
                String key = intKeys.contains(parts[0]) ? parts[0] : "com.edge.borderlight.livewallpaper.borderlightwall."+parts[0];
                if(intKeys.contains(key))
                {
                    // A non-numeric or out-of-range value throws NumberFormatException, which
                    // fails the whole import.
                    edit.putInt(key, Integer.parseInt(parts[1]));
                }
                else if(booleanKeys.contains(key))
                {
                    // Any value but "1", e.g. "0" or "true", gives false.
                    boolean val = parts[1].equals("1");
                    if(key.equals("com.edge.borderlight.livewallpaper.borderlightwall.enableimage"))
                    {
                        // the image can only be enabled when the background file is present
                        File bgImageFile = new File(context.getFilesDir() + File.separator + "bg.png");
                        Log.e("Path >>",bgImageFile.toString());
                        // Without bg.png the entry is skipped whatever its value, so "0" does not
                        // clear a stored true either.
                        if(!bgImageFile.exists()) {
                            continue;
                        }
                    }
                    edit.putBoolean(key, val);
                }
            }
            // apply() updates memory at once and writes to disk in the background, so true is
            // returned before the file is saved.
            edit.apply();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Strips the first and last character, Base64-decodes and gunzips the share code.
     */
    public final String decompress(String string) throws IOException
    {

        try
        {
            // A code of fewer than two characters makes substring throw. For "xABCy", only "ABC"
            // is decoded.
            string = string.substring(1,string.length()-1);
            byte[] data = Base64.decode(string, Base64.NO_WRAP);
            ByteArrayInputStream bytes = new ByteArrayInputStream(data);
            GZIPInputStream gzip = new GZIPInputStream(bytes);
            StringBuilder builder = new StringBuilder();
            byte[] buffer = new byte[32];
            int totalBytes;
            // totalBytes bounds each append to the bytes just read, so a short last read adds no
            // stale bytes from the previous pass.
            while((totalBytes = gzip.read(buffer)) != -1)
                builder.append(new String(buffer,0,totalBytes));
            gzip.close();
            bytes.close();
            return builder.toString();
        }
        catch (Throwable e)
        {
            // Every failure, including Base64's IllegalArgumentException on bad input, surfaces as
            // IOException, which importSettings turns into false.
            throw new IOException(e);
        }
    }
}
