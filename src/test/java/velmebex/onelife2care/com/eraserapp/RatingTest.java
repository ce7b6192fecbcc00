/*
 * Robolectric tests of the rating dialog that FirstScreen shows. Later only dismisses it and
 * stores nothing, so it comes back on the next start. Both the store button and the feedback
 * button store "rate" as 3, which stops it, and launch the store page or a mail chooser.
 */
package velmebex.onelife2care.com.eraserapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    SharedPreferences pref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    FirstScreen first;

    /** Opens FirstScreen and returns the rating dialog that it shows, or null. */
    Dialog open() {
        // The latest dialog survives from earlier starts, so only a different instance counts as
        // newly shown.
        Dialog before = ShadowDialog.getLatestDialog();
        first = Robolectric.buildActivity(FirstScreen.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The result is null unless the new dialog is a showing RatingPopUp.
        return dialog != before && dialog instanceof RatingPopUp && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void showsUntilRatedAndLaterStoresNothing() {
        Dialog dialog = open();
        dialog.findViewById(R.id.blater).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(pref().contains("rate"));
        // Nothing was stored, so the next start shows the dialog again.
        assertNotNull(open());
        pref().edit().putInt("rate", 3).commit();
        assertNull(open());
    }

    @Test
    public void awesomeStoresRateAndOpensStorePage() {
        open().findViewById(R.id.bawesome).performClick();
        assertEquals(3, pref().getInt("rate", 0));
        // The dialog starts activities through FirstScreen, so the intent is read from first's
        // shadow.
        Intent store = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wipeapp", store.getDataString());
    }

    @Test
    public void reasonStoresRateAndSendsFeedbackMail() {
        open().findViewById(R.id.breason).performClick();
        assertEquals(3, pref().getInt("rate", 0));
        Intent chooser = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("I did not like your: Eraser", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("your App Eraser and"));
    }
}
