package core;

import android.content.Context;

/** The application context, set once by MyApp. */
public final class AppContextHolder {
    private static Context context;

    public static void set(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
