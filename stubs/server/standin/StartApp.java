/*
 * The start command (see README): starts the stand-in servers on 127.0.0.1, points the app's setting at
 * them, launches MyApp and StartActivity under Robolectric with native graphics, follows the start to the
 * main screen as a person would (agree on the privacy screen, close the paywall), saves a PNG of each
 * screen under target/screens/ and prints what each shows. Run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ai.chat.gpt.aichat.main.MainActivity;
import com.ai.chat.gpt.aichat.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPrefs;
import app.prefs.ServerSettings;
import server.AdsConfigServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private int screens;

    @Test
    public void start() throws Exception {
        AdsConfigServer servers = AdsConfigServer.start();
        ChatServer.start(servers.server);
        ReportServer.start(servers.server);
        AppPrefs.getInstance().putString(ServerSettings.KEY_BASE_URL, servers.baseUrl());
        AppPrefs.getInstance().putString(ServerSettings.KEY_KEY, StandInWorld.KEY);
        AppPrefs.getInstance().putString(ServerSettings.KEY_IV, StandInWorld.IV);
        System.out.println("stand-in servers at " + servers.baseUrl());

        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        save(activity, "privacy");
        activity.findViewById(com.ai.chat.gpt.aichat.R.id.btn_agree).performClick();
        idle(300);
        save(activity, "splash");
        while (!(activity instanceof MainActivity) && screens < 8) {
            Intent next = nextStarted(activity);
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            idle(300);
            save(activity, activity.getClass().getSimpleName());
            View close = activity.findViewById(activity.getResources().getIdentifier("btn_close", "id", activity.getPackageName()));
            if (!(activity instanceof MainActivity) && close != null) {
                close.performClick();
            }
        }
        servers.stop();
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle(100);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " did not move on");
    }

    private void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, (++screens) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen " + screens + ": " + activity.getClass().getSimpleName() + " (" + file + ") shows " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
