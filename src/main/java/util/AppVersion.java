/*
 * Reads this app's package name, version code and version name from the package manager's entry
 * for the installed package; a failed lookup yields a version code of 0 and an empty version name.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import core.AppContextHolder;

/** The app's package name and version (from the installed package), and an empty-text check. */
public final class AppVersion {
    private AppVersion() {
    }

    public static String getPackageName() {
        return AppContextHolder.getContext().getPackageName();
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // The long version code is cast to int, which keeps only its low 32 bits.
        return info == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = AppContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // The failure is printed, and null tells the getters to return their defaults.
            e.printStackTrace();
            return null;
        }
    }
}
