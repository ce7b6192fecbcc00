/*
 * Robolectric tests of MyAboutUs, reached the way a user would through FirstScreen's About button.
 * They check the greeting toast, the website and mail texts and their intents, and the
 * tech-support hand-off. They also check the toast when no mail app exists, and that the banners
 * appear only after an ad loads and only while FirstScreen.stop_ads is true.
 */
package velmebex.onelife2care.com.eraserapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * stop_ads is static, so a test that clears it would otherwise leak into the tests after it.
     */
    @After
    public void adsBack() {
        FirstScreen.stop_ads = true;
    }

    /** Opens About from FirstScreen's "About us" button, as a user would. */
    MyAboutUs open() {
        // setup() runs the full start, so FirstScreen scans storage and may show its rating dialog
        // before the click.
        FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
        first.findViewById(R.id.about).performClick();
        // The shadow records the started intent without launching anything, so MyAboutUs is built
        // by hand with that intent.
        Intent intent = shadowOf(first).getNextStartedActivity();
        // Only create() is driven, so onStart and onResume of MyAboutUs never run in these tests.
        return Robolectric.buildActivity(MyAboutUs.class, intent).create().get();
    }

    String text(MyAboutUs about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVendorAndOpensWebsiteMailAndTechSupport() {
        MyAboutUs about = open();
        assertEquals("hello dear..", ShadowToast.getTextOfLatestToast());
        assertEquals("http://www.appvendor.example", text(about, R.id.website));
        assertEquals("support@appvendor.example", text(about, R.id.mail));

        about.findViewById(R.id.website).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The address that is opened differs from the shown text, so each is asserted separately.
        assertEquals("http://appvendor.example", web.getDataString());

        about.findViewById(R.id.mail).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"support@appvendor.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("User Enquiry From App: Eraser", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("your App Eraser and"));

        about.findViewById(R.id.techsupport).performClick();
        assertTrue(about.isFinishing());
        assertEquals(TechnicianActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mailWithoutEmailAppShowsToast() {
        MyAboutUs about = open();
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, which is the case the toast covers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.mail).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersShowOnlyOnceLoadedAndOnlyWhileAdsAreOn() {
        int[] banners = {R.id.adView, R.id.adView2, R.id.adView3};
        MyAboutUs about = open();
        for (int id : banners)
            assertEquals(View.GONE, about.findViewById(id).getVisibility());
        // Running the main looper delivers the onAdLoaded that the AdView stub posted, which is
        // what turns the banners visible.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : banners)
            assertEquals(View.VISIBLE, about.findViewById(id).getVisibility());

        // The same load then has to leave the banners hidden.
        FirstScreen.stop_ads = false;
        about = open();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : banners)
            assertEquals(View.GONE, about.findViewById(id).getVisibility());
    }
}
