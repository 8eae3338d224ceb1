/*
 * Runs one app screen outside the tests. main turns its arguments into system properties and runs
 * the nested Screen test through JUnitCore. Screen builds the named activity under Robolectric
 * with the string extras and lets the main looper settle. It then clicks the listed views in
 * order, settling after each click. Finally it prints the visible texts of the activity, of any
 * dialog still showing and of the latest toast, and writes a PNG of the activity window. The exit
 * code reports whether that test passed.
 */
package com.hx.bj.vi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host for a run outside the tests, like `am start`: Robolectric starts an activity
 * (HomeActivity when none is named) with the string extras given as key=value, lets the main
 * looper run until the screen settles, prints the texts it shows and writes a PNG of it.
 * Arguments: [Activity simple name] [key=value ...] [click:VIEW_ID ...] (views clicked in turn
 * once the screen has settled); -Dstart.png=FILE (default target/start.png),
 * -Dokgo.base.url=http://127.0.0.1:PORT to send HTTP to the stand-in server.
 */
public class Start {

    public static void main(String[] args) {
        String activity = "HomeActivity";
        StringBuilder extras = new StringBuilder();
        StringBuilder clicks = new StringBuilder();
        for (String arg : args) {
            // The click: prefix is tested first, so click:a=b means a click on view a=b, not an
            // extra. Any other argument containing = is an extra, and any other non-empty word
            // names the activity; the last such word wins.
            if (arg.startsWith("click:")) {
                clicks.append(arg.substring(6)).append('\n');
            } else if (arg.contains("=")) {
                extras.append(arg).append('\n');
            } else if (!arg.isEmpty()) {
                activity = arg;
            }
        }
        // The values travel through system properties because runClasses takes only classes. Each
        // list is newline-separated and ends with a newline.
        System.setProperty("start.activity", activity);
        System.setProperty("start.extras", extras.toString());
        System.setProperty("start.clicks", clicks.toString());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only if the test passed and 1 otherwise. It is set after every
        // failure's trace has been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics make draw() produce real pixels. The xhdpi qualifier means 2 px per dp, so
     * the 360×640 dp screen is 720×1280 px.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {

        @Test
        public void show() throws Exception {
            String name = System.getProperty("start.activity");
            // A name containing a dot is taken as a full class name. Otherwise it is looked up in
            // the app's activity package, so HomeActivity becomes
            // com.hx.bj.vi.activity.HomeActivity.
            Class<?> type = Class.forName(name.contains(".") ? name : "com.hx.bj.vi.activity." + name);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            for (String pair : System.getProperty("start.extras").split("\n")) {
                // Only the first = splits the pair, so url=a=b gives key url and value a=b. eq > 0
                // skips empty keys and the blank line after the last pair. Every extra is put as a
                // string.
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
            settle(activity);
            for (String id : System.getProperty("start.clicks").split("\n")) {
                if (!id.isEmpty()) {
                    // The id is resolved from its resource name in the app's package, so
                    // click:rb_personal clicks R.id.rb_personal.
                    activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
                    settle(activity);
                }
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + type.getSimpleName() + " ==");
            printTexts(root);
            // Only the most recent dialog is checked, and only if it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog ==");
                root = dialog.getWindow().getDecorView();
                printTexts(root);
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The PNG shows only the activity window. A dialog has its own window, so it is
            // printed above but not drawn here.
            writePng(activity.getWindow().getDecorView(), new File(System.getProperty("start.png", "target/start.png")));
        }

        /** Runs the main looper until nothing is due or scheduled for two seconds (at most twenty). */
        private static void settle(Activity activity) throws InterruptedException {
            // Both limits are wall-clock time: 20 s in total, or 2 s in a row during which the
            // looper had nothing pending.
            long end = System.currentTimeMillis() + 20_000;
            long quietSince = System.currentTimeMillis();
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2_000) {
                ShadowLooper looper = shadowOf(Looper.getMainLooper());
                // getNextScheduledTaskTime is zero when nothing is scheduled, so delayed work such
                // as a countdown keeps the loop busy.
                if (!looper.isIdle() || !Duration.ZERO.equals(looper.getNextScheduledTaskTime())) {
                    // Lets the looper's clock run on, so animations such as a page scroll end.
                    looper.idleFor(Duration.ofMillis(100));
                    // No frames are drawn here, so scrolling views move only when computeScroll is
                    // called; it is run over the whole tree after each step.
                    computeScroll(activity.getWindow().getDecorView());
                    quietSince = System.currentTimeMillis();
                }
                // The 50 ms real-time sleep gives background threads, such as HTTP calls, time to
                // post their results to the main looper.
                Thread.sleep(50);
            }
        }

        /** What a frame does for scrolling views (a pager moving to its page). */
        private static void computeScroll(View view) {
            // Walks every view depth first. The base View implementation is empty, so only views
            // that scroll are moved.
            view.computeScroll();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    computeScroll(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        private static void printTexts(View view) {
            // A view that is not shown, or has no visible area on screen (such as an off-screen
            // pager page), is skipped along with its whole subtree.
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
                return;
            }
            // Buttons and edit fields are TextViews too, so their text is printed as well. Blank
            // texts are dropped and the rest are trimmed.
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    System.out.println(text.toString().trim());
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }

        private static void writePng(View root, File file) throws Exception {
            // An unmeasured root has a width of 0. The fallback size of 720×1280 matches the
            // configured screen in pixels.
            int width = root.getWidth() > 0 ? root.getWidth() : 720;
            int height = root.getHeight() > 0 ? root.getHeight() : 1280;
            // The root is measured and laid out at exactly the bitmap's size, so the drawing fills
            // the bitmap.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file.getAbsolutePath());
        }
    }
}
