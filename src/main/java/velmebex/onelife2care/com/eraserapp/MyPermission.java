/*
 * Decides what happens at launch from the contacts permissions and two flags kept in the "MyPref"
 * preferences. checkPermissions reads the flags and takes the first matching branch: a one-time
 * explanation dialog whose OK button stores "first" and requests the permissions, a dialog that
 * opens this app's system settings page when "deny" is set, a direct permission request, or, when
 * nothing is missing, starting FirstScreen. The context passed in must be an Activity, since both
 * permission requests cast it to one.
 */
package velmebex.onelife2care.com.eraserapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;

public class MyPermission {
/**
 * Passed as one request with request code 1; the outcome is delivered to the Activity's
 * onRequestPermissionsResult.
 */
private static String[] PERMISSIONS_CONTACTS = {
	      "android.permission.WRITE_CONTACTS",
	      "android.permission.READ_CONTACTS",
	      "android.permission.WRITE_CONTACTS"

	    };
	Context context;
	/**
	 * Copies of the stored flags, refreshed on every checkPermissions call; the OK button also
	 * sets first so this instance matches what it saved.
	 */
	boolean deny=false;
	boolean first=false;
	SharedPreferences sharedPreferences;
	public  void checkPermissions(Context context)
	{
		this.context=context;
		 // The same preferences file RatingPopUp writes "rate" to; keys that were never stored
		 // read as false.
		 sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		  deny = sharedPreferences.getBoolean("deny", false);
		  first =sharedPreferences.getBoolean("first", false);
		  // A permission counts as missing when READ_CONTACTS is not granted on API 23 or later,
		  // or WRITE_CONTACTS is not granted on any level; on API 22, for example, only
		  // WRITE_CONTACTS decides. The !first test limits this explanation dialog to before its
		  // OK has been pressed once.
		  if(((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)|| (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED))&&!first)
			 {
			 		AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(Html.fromHtml(context.getResources().getString(R.string.msg)));
					// Not cancelable, so OK is the only way to close it, which ensures "first"
					// gets stored.
					builder.setCancelable(false);
					builder.setPositiveButton("OK",
					  new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						
							dialog.cancel();
							SharedPreferences.Editor editor = sharedPreferences.edit();  
							editor.putBoolean("first",true);  
							// apply writes in the background; the field is set as well so this
							// object sees the change at once.
							editor.apply();
							first=true;
							// Re-checks the same rule before requesting, so nothing is asked for
							// if both permissions are already granted.
							if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)|| (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED))
							{
								ActivityCompat.requestPermissions((Activity)  MyPermission.this.context, PERMISSIONS_CONTACTS, 1);
							}

						}
					 });
					AlertDialog alert = builder.create();
					alert.show();
				 
			 }
		  // Permission was denied before: send the user to the app's settings screen
		  else if(deny&&((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)|| (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)))
		  {
			  AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(Html.fromHtml(context.getResources().getString(R.string.msg)));
				builder.setCancelable(false);
				builder.setPositiveButton("ALLOW PERMISSION",
				  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					
						dialog.cancel();
						
					// The "package" URI opens the settings screen on this app's own details page,
					// where the user can grant the permissions by hand.
					MyPermission.this.context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", MyPermission.this.context.getPackageName(), null)));
					}
				 });
				AlertDialog alert = builder.create();
				alert.show();
				
			  
		  }
		  
			else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)|| (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED))
			{
				// Reached when "first" is stored and "deny" is not, so the system prompt appears
				// without the explanation dialog.
				ActivityCompat.requestPermissions((Activity)  MyPermission.this.context, PERMISSIONS_CONTACTS, 1);
			}

				else {

					
					// Only reached when neither permission is missing under the rule above.
					Intent intent = new Intent(MyPermission.this.context, FirstScreen.class);
					MyPermission.this.context.startActivity(intent);
				}
	}
}
