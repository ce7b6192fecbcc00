/*
 * Hands every start to MyPermission and, after a full grant, hands over once more so that it can
 * go on from there.
 */
package velmebex.onelife2care.com.eraserapp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The launcher: MyPermission decides what the start shows, and the answer to its request (code 1)
 * either stores "deny" or goes on to FirstScreen; a cancelled request (no results) does neither.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new MyPermission().checkPermissions(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 1 is the request MyPermission makes, as PermissionTest asserts.
		if (requestCode != 1 || grantResults.length == 0)
			return;
		for (int result : grantResults) {
			// One refused permission is enough to store "deny".
			if (result != PackageManager.PERMISSION_GRANTED) {
				getSharedPreferences("MyPref", MODE_PRIVATE).edit().putBoolean("deny", true).apply();
				return;
			}
		}
		new MyPermission().checkPermissions(this);
	}
}
