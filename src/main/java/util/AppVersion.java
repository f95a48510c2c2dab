package util;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import core.AppContextHolder;

/** This app's package name and version, read from the package manager. */
public final class AppVersion {
    public static String getPackageName() {
        return AppContextHolder.getContext().getPackageName();
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    private static PackageInfo packageInfo() {
        try {
            return AppContextHolder.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
