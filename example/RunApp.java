package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;

/**
 * The start command's host (./run), not a test: it starts the launcher activity, runs the main
 * looper and starts each screen the app asks for until the app settles, then prints the screen it
 * ended on with its visible texts. Each screen shown is saved as a PNG in target/screens/. The API
 * stand-in must already be running (./run starts it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    private static final File SCREENS = new File("target/screens");
    private int shown;

    @Test
    public void run() throws Exception {
        SCREENS.mkdirs();
        // Frames follow the looper's clock (else Splash's 55-hour background animation runs at once).
        ShadowChoreographer.setPaused(true);
        Activity screen = TestApp.start(Splash.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        String texts = "";
        long changed = System.currentTimeMillis(), end = changed + 90000;
        int quiet = 0;
        // Settled: no new screen and the same texts for 5 s, both of real time (the network answers
        // meanwhile) and of the looper's clock (delayed posts run).
        while (screen.isFinishing() || quiet++ < 50 || System.currentTimeMillis() - changed < 5000) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not settle");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                save(screen);
                screen = TestApp.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
            String now = texts(screen.getWindow().getDecorView(), new StringBuilder()).toString();
            if (next != null || !now.equals(texts)) {
                texts = now;
                quiet = 0;
                changed = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        save(screen);
        System.out.println("\n=== The app settled on " + screen.getClass().getName() + "; its visible texts:\n" + texts
                + "=== Screens: " + SCREENS.getAbsolutePath() + "\n");
        TestApp.finishAll();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            out.append("  ").append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private void save(Activity screen) {
        File file = new File(SCREENS, ++shown + "-" + screen.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            View decor = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Throwable e) { // native graphics may be missing on this machine
            System.out.println("No picture of " + file + ": " + e);
        }
    }
}
