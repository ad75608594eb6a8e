/*
 * Startup activity that switches the app locale to "vi_VN", shows a title-less splash layout and,
 * after a fixed delay, runs a SplashNavigator runnable built with this activity.
 */
package com.ellevan.dangcaphd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.ellevan.dangcaphd.utils.Utils;

import unnamed.SplashNavigator;

/**
 * Description: The screen show on app startup
 */
public class SplashScreen extends Activity {

    /**
     * Delay in milliseconds for postDelayed, so 3000 means three seconds.
     */
    private static int SPLASH_DURATION = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.changeLanguage(this, "vi_VN");

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash_screen);

        Handler handler = new Handler();
        handler.postDelayed(new SplashNavigator(this), SPLASH_DURATION);
    }

}
