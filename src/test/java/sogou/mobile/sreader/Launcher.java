/*
 * Starts the main activity from a launcher intent for manual inspection, with extras parsed from
 * the extras system property. It lets the app run for three seconds, prints the text of every
 * visible non-empty TextView, then draws the decor view into a PNG file. The class's native
 * graphics mode lets that draw call produce real pixels.
 */
package sogou.mobile.sreader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import sreader.sogou.mobile.base.prefs.AppPrefs;

/**
 * Starts the app as a launcher would, under Robolectric against the backend stand-in, and prints
 * what the screen shows, saving a picture of it as target/launcher.png. Intent extras come from
 * -Dextras=key=value,key=value (ints stay ints); -Dreturning=true starts past the first run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {
    @Test
    public void launch() throws IOException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SReaderMainActivity.class.getName());
        // With no property set, the empty string splits into one empty pair, which the length
        // check skips, as it skips a pair without '='; the limit of 2 keeps any later '=' in the
        // value, so a=b=c gives key a and value b=c.
        for (String pair : System.getProperty("extras", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                // Only optionally negative whole numbers become int extras: page=12 gives int 12,
                // while page=1.5 stays a string; a number outside int range makes parseInt throw.
                if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        // Boolean.getBoolean is true only when the property equals true, ignoring case.
        if (Boolean.getBoolean("returning")) {
            AppPrefs.setAppFirstRun(false);
        }
        SReaderMainActivity activity = Robolectric.buildActivity(SReaderMainActivity.class, intent).setup().get();
        // Gives background loading time to settle before the screen is read.
        runFor(3000);
        System.out.println("== " + activity.getClass().getSimpleName() + " is showing:");
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // Sized from the decor view, so the picture shows the whole window as laid out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/launcher.png");
        FileOutputStream out = new FileOutputStream(png);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== saved " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first; a hidden or gone view is skipped together with all of its
     * children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
