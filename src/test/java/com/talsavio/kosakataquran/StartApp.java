/*
 * Launches one activity by class name under Robolectric with native graphics, after installing the
 * manifest's content providers. It then prints every visible, non-empty text in the window and
 * writes a PNG of the decor view. The activity name and the kategori_lempar extra come from system
 * properties, and the name falls back to MainCategory when unset. Text printing walks the view
 * tree recursively and skips whole subtrees that are not VISIBLE.
 */
package com.talsavio.kosakataquran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here: MainCategory, or the activity named by -Dactivity
 * (-Dkategori_lempar names the table for StudyList_coordinator and PlayMatching). Prints the texts
 * on the screen and saves the window as target/<Activity>.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The simple name is prefixed with the app package, so -Dactivity=SearchKata loads
        // com.talsavio.kosakataquran.SearchKata; asSubclass throws ClassCastException for a class
        // that is not an Activity.
        String name = System.getProperty("activity", "MainCategory");
        Class<? extends Activity> activityClass =
                Class.forName("com.talsavio.kosakataquran." + name).asSubclass(Activity.class);
        // as Android does at the app's start, install the manifest's providers (ProcessLifecycleOwner's among them)
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
        // When the property is unset the extra is stored as null.
        intent.putExtra("kategori_lempar", System.getProperty("kategori_lempar"));
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Two seconds of looper time let delayed start-up work finish before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = activity.getWindow().getDecorView();
        // The "(closed)" mark shows that the activity called finish while being set up.
        System.out.println("== " + name + (activity.isFinishing() ? " (closed)" : ""));
        printTexts(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }

        // The bitmap takes the decor view's laid-out size; createBitmap throws for a zero width or
        // height, so the window must have been measured by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/" + name + ".png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children, so only what the
        // screen shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as Button and EditText are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
