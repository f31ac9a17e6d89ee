package words2.gui.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import words2.server.StandInGameServer;

/**
 * Not a test (surefire skips the name): started by RunApp. Starts the stand-in game server and
 * points the app's server address setting at it, starts the manifest's launcher activity, clicks
 * the views named in -Dclicks (ids, comma separated) in order, going on in each screen that the
 * app opens, and writes a screenshot of the screen in front after the start and after each click.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        StandInGameServer server = new StandInGameServer();
        android.app.Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.server_address_key), server.getBaseUrl()).commit();
        System.out.println("[run] stand-in game server: " + server.getBaseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        System.out.println("[run] launcher activity: " + type.getName());
        Activity activity = Robolectric.buildActivity(type).setup().get();
        ShadowLooper.idleMainLooper();
        activity = follow(activity);
        screenshot(activity, "launch");
        String clicks = System.getProperty("clicks", "");
        int step = 0;
        for (String id : clicks.split(",")) {
            if (id.isBlank()) {
                continue;
            }
            int res = activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName());
            activity.findViewById(res).performClick();
            activity = follow(activity);
            screenshot(activity, "click" + (++step) + "-" + id.trim());
        }
    }

    /**
     * Lets the app and the network run for two seconds; when the activity has started another one,
     * starts that one as the host would and goes on in it.
     */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
                System.out.println("[run] started: " + next.getName());
                return follow(Robolectric.buildActivity(next, started).setup().get());
            }
        }
        return activity;
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("[run] screenshot: " + out.getAbsolutePath());
    }
}
