/*
 * Shows an about screen with contact links and three banner ads. On creation it hides the three
 * AdViews, then requests an ad for each only when FirstScreen.stop_ads is true, and each view is
 * shown once its own ad loads. Tapping the website text opens it in a browser through an
 * ACTION_VIEW intent, and tapping the mail text calls sendMail, which builds an email intent and
 * hands it to a chooser. The tech support button closes this screen before opening
 * TechnicianActivity.
 */
package velmebex.onelife2care.com.eraserapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class MyAboutUs : Activity() {
    lateinit var name: String
    lateinit var techsupport: Button
    lateinit var mAdView: AdView
    lateinit var mAdView2: AdView
    lateinit var mAdView3: AdView
    lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_us)
        val mail = findViewById<TextView>(R.id.mail)
        val website = findViewById<TextView>(R.id.website)
        techsupport = findViewById<Button>(R.id.techsupport)
        mAdView = findViewById<AdView>(R.id.adView)
        mAdView2 = findViewById(R.id.adView2)
        mAdView3 = findViewById(R.id.adView3)
        // The views start hidden so that empty ad slots take no layout space; each one becomes
        // visible only from its own listener's onAdLoaded.
        mAdView.visibility = View.GONE
        mAdView2.visibility = View.GONE
        mAdView3.visibility = View.GONE

        name = "hello";

        name = name + " dear.."

        Toast.makeText(this, name, Toast.LENGTH_SHORT).show();


        techsupport.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                // finish is called before startActivity, so pressing Back in TechnicianActivity
                // does not return to this screen.
                this@MyAboutUs.finish()
                val intent = Intent(this@MyAboutUs, TechnicianActivity::class.java)
                startActivity(intent)
            }

        })


        var i :Int
       for( i in 0..4)
           Log.d("ashish", "")

        var j =5;
        do {
            Log.d("ashish", "")
            j--
        } while (j > 0)

        i=0;
        while (i <= 5){
            Log.d("ashish", "")
            i++
        }

        i =5;
        for(i in 5 downTo 0)
            Log.d("ashish", "")


            if (FirstScreen.stop_ads) {
            // One AdRequest object is shared by all three loadAd calls.
            val adRequest: AdRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
            mAdView2.loadAd(adRequest)
            mAdView3.loadAd(adRequest)
            // Only onAdLoaded is overridden, so a failed load leaves its view GONE.
            mAdView.adListener = object : AdListener() {
                // Code to be executed when an ad finishes loading.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    mAdView.visibility = View.VISIBLE
                }
            }
            mAdView2.adListener = object : AdListener() {
                // Code to be executed when an ad finishes loading.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    mAdView2.visibility = View.VISIBLE
                }
            }

            mAdView3.adListener = object : AdListener() {
                // Code to be executed when an ad finishes loading.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    mAdView3.visibility = View.VISIBLE
                }
            }
        }
        // The displayed address includes a www prefix, while the click handler below opens the
        // address without it.
        website.text = "http://www." + "appvendor" + ".example"
        mail.text = "support@" + "appvendor" + ".example"

        website.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val url = "http://" + "appvendor" + ".example"
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(browserIntent)

            }
        })

        mail.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                sendMail()
            }
        })


    }

    fun sendMail() {

        val emailIntent = Intent(android.content.Intent.ACTION_SEND)

        /* Fill it with Data */
        emailIntent.type = "message/rfc822"
        // EXTRA_EMAIL takes an array of recipients, which here holds a single address.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf("support@" + "appvendor" + ".example"))
        // The subject and body read the app name from string resources, so they follow the
        // localized name.
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "User Enquiry From App: " + resources.getString(R.string.app_name))
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Dear support@" + "appvendor" + ".example Technical Support, I downloaded your App " + resources.getString(R.string.app_name) + " and I have following query:")

        /* Send it off to the Activity-Chooser */
        try {
            // createChooser lets the user pick a mail app; if no activity can take the intent, the
            // catch shows a toast instead of letting the exception escape.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."))
        } catch (e: android.content.ActivityNotFoundException) {
            Toast.makeText(this@MyAboutUs, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Every key is passed to the default handling, so Back closes the screen as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

}
