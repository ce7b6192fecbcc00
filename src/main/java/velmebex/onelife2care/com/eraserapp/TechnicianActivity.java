package velmebex.onelife2care.com.eraserapp;

import android.app.Activity;

/** The tech-support screen that MyAboutUs opens. */
public class TechnicianActivity extends Activity {
}
