package support;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import core.AppContextHolder;

/**
 * The ads config bundled with the app (assets/ads_config_default.json), used until the server's
 * config has been fetched; "" if it cannot be read.
 */
public final class AdsConfigSource {
    public static final String ASSET = "ads_config_default.json";

    public static String loadDefaultConfig() {
        try (InputStream in = AppContextHolder.getContext().getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
