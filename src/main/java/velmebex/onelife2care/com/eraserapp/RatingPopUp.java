/*
 * Rating dialog built from the rateus layout with three clickable areas. The awesome and breason
 * handlers each dismiss the dialog, store rate 3 in the "MyPref" preferences that MyPermission
 * also uses, then hand off to another app: the store page through ACTION_VIEW, or a mail chooser
 * prefilled with a complaint template. The later area only dismisses and leaves the stored value
 * untouched.
 */
package velmebex.onelife2care.com.eraserapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

public class RatingPopUp extends Dialog {
	LinearLayout breason, awesome, later;
	int rate;
	SharedPreferences pref;
	Context context;
	String applink = "https://play.google.com/store/apps/details?id=com.example.wipeapp";

	/**
	 * The context is kept for the click handlers, which use it for preferences, resources and
	 * starting activities.
	 */
	protected RatingPopUp(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, otherwise requesting the window feature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rateus);
		awesome = findViewById(R.id.bawesome);
		breason = findViewById(R.id.breason);
		later = findViewById(R.id.blater);
		awesome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				RatingPopUp.this.dismiss();
				rate = 3;
				pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("rate", rate);
				// commit writes synchronously, so the value is saved before the next activity is
				// started.
				editor.commit();
				Uri uri = Uri.parse(applink);
				Intent showuri = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(showuri);
			}
		});

		later.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				RatingPopUp.this.dismiss();

			}
		});

		breason.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				RatingPopUp.this.dismiss();
				// The same value the awesome button stores, so anything reading "rate" cannot tell
				// the two choices apart.
				rate = 3;
				pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("rate", rate);
				editor.commit();

				Intent email = new Intent(Intent.ACTION_SEND);
				// The rfc822 type limits the chooser to apps that handle mail.
				email.setType("message/rfc822");
				email.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "support@mailhost.example" });
				email.putExtra(
						Intent.EXTRA_SUBJECT,
						"I did not like your: "
								+ context.getResources().getString(
										R.string.app_name));

				email.putExtra(
						Intent.EXTRA_TEXT,
						"Hey There! \nI downloaded your App "
								+ context.getResources().getString(
										R.string.app_name)
								+ " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");

				// With no matching app, startActivity throws ActivityNotFoundException; the toast
				// reports that instead of letting the app crash.
				try {
					context.startActivity(Intent.createChooser(email,
							"Send mail..."));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(context,
							"There are no email clients installed.",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

}
