/*
 * Robolectric tests of the start-up permission flow, driven by the "first" and "deny" flags in
 * "MyPref". A new user sees an explanation whose OK sets "first" and requests the contacts
 * permissions with code 1. A refusal stores "deny", and the next start offers the app's settings
 * page. With "first" set and no refusal, the request comes at once; once granted, FirstScreen
 * opens.
 */
package velmebex.onelife2care.com.eraserapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    static final int DENIED = PackageManager.PERMISSION_DENIED;

    SharedPreferences pref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An AlertDialog button delivers its listener through a message on the main looper, so the
        // looper is idled for the listener to run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newUserSeesExplanationAndOkRequestsContacts() {
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("This app needs access to your contacts"));
        ok(dialog);
        assertTrue(pref().getBoolean("first", false));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(
                Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)));
    }

    @Test
    public void refusalStoresDenyAndNextStartOpensSettings() {
        // commit() writes at once, so the flag is in place before the activity reads it.
        pref().edit().putBoolean("first", true).commit();
        MainActivity activity = start();
        // Robolectric delivers no permission result by itself, so the callback is invoked
        // directly.
        activity.onRequestPermissionsResult(1, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[] {DENIED, DENIED, DENIED});
        assertTrue(pref().getBoolean("deny", false));
        // Preferences persist within the test, so the second start sees "deny".
        activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ALLOW PERMISSION", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        ok(dialog);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:velmebex.onelife2care.com.eraserapp", settings.getDataString());
    }

    @Test
    public void firstSetWithoutRefusalRequestsAtOnceAndGrantOpensFirstScreen() {
        pref().edit().putBoolean("first", true).commit();
        MainActivity activity = start();
        // No explanation dialog is shown when "first" is already set.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granting in the shadow app lets the re-check after the result see the permissions as
        // held.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[3] is all zeros, which is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[3]);
        assertFalse(pref().getBoolean("deny", false));
        assertEquals(FirstScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedStartOpensFirstScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        MainActivity activity = start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(FirstScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
