package com.ellevan.dangcaphd.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.model.ItemResponseUserInfo;
import com.ellevan.dangcaphd.utils.APICaller;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Shared start: a user registered on the backend stand-in is logged in, then MainActivity runs. */
public abstract class AppRun {
    static final String PASS = "matkhau";
    String email;
    MainActivity main;
    /** The version-check dialog MainActivity shows at its start (the store page says 1.1). */
    AlertDialog versionDialog;

    static void pump(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Before
    public void startMain() throws Exception {
        Backend.startShared();
        email = "u" + System.nanoTime() + "@test.vn";
        final JSONObject[] answer = new JSONObject[1];
        APICaller.apiUserRegister("Khách", email, "0900000000", PASS, new CustomJsonHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                answer[0] = response;
            }

            @Override
            public void onFailure() {
            }
        });
        pump(() -> answer[0] != null);
        MyApplication.getInstance().setUserInfo(
                new Gson().fromJson(answer[0].toString(), ItemResponseUserInfo.class).getData());
        MyApplication.getInstance().getUserInfo().setPassword(PASS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        versionDialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    Fragment shown(String tag) throws InterruptedException {
        pump(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The test's own call pays the user on the stand-in; loginDefault brings it into the app. */
    void makePaid() throws InterruptedException {
        Backend.makePaid(email, 30);
        main.loginDefault();
        pump(() -> "0".equals(MyApplication.getInstance().getUserInfo().getIs_expire()));
    }
}
