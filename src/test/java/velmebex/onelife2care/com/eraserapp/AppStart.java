/*
 * It follows one hop of explicit navigation and then dumps the text on screen, walking the
 * window's views depth-first.
 */
package velmebex.onelife2care.com.eraserapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app under Robolectric as Android would and prints what the screen shows.
 * Run it with "mvn -B -q test -Dtest=AppStart", and add -Dgranted=true to grant the contacts
 * permissions first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws ClassNotFoundException {
        // Boolean.getBoolean is true only when the system property reads "true", ignoring case.
        if (Boolean.getBoolean("granted"))
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An implicit intent such as the settings screen has no component, so the printout stays
        // on MainActivity.
        if (next != null && next.getComponent() != null)
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing skips a dialog that was already dismissed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    static void print(View view) {
        // Only the view's own visibility is checked, so a text inside a hidden parent is still
        // printed; buttons are TextViews and print too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
