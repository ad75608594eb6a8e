/*
 * Base for Robolectric tests: each test registers a fresh account on Backend, installs that user
 * with its password into MyApplication, starts MainActivity and waits for the version-check
 * dialog. pump is the common wait: it sleeps on the test thread so network threads can answer,
 * then advances the main looper, and fails after about ten seconds. Subclasses use shown to wait
 * for a fragment by tag and makePaid to turn the account into a paid one.
 */
package com.ellevan.dangcaphd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.ellevan.dangcaphd.model.ItemResponseUserInfo;
import com.ellevan.dangcaphd.utils.APICaller;
import com.ellevan.dangcaphd.utils.CustomJsonHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Shared start: a user registered on the backend stand-in is logged in, then MainActivity runs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    /**
     * Password shared by every registered test account; tests compare the stored password against
     * it.
     */
    protected static final String PASS = "matkhau";
    protected String email;
    protected MainActivity main;
    /** The version-check dialog MainActivity shows at its start (the store page says 1.1). */
    protected AlertDialog versionDialog;

    public static void pump(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms sleep give roughly a ten-second limit; each round also idles the
        // main looper 1 ms so posted callbacks run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Registers an account on the backend stand-in and gives its answer. */
    public static JSONObject register(String email, String password) throws Exception {
        Backend.startShared();
        // One-element array so the anonymous handler can set the answer from its callback.
        final JSONObject[] answer = new JSONObject[1];
        APICaller.apiUserRegister("Khách", email, "0900000000", password, new CustomJsonHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                answer[0] = response;
            }

            // A failure leaves the answer null, so pump's assertion fails the test.
            @Override
            public void onFailure() {
            }
        });
        pump(() -> answer[0] != null);
        return answer[0];
    }

    @Before
    public void startMain() throws Exception {
        // nanoTime makes each test's email unique, so repeated registrations on Backend don't
        // collide.
        email = "u" + System.nanoTime() + "@test.vn";
        MyApplication.getInstance().setUserInfo(
                new Gson().fromJson(register(email, PASS).toString(), ItemResponseUserInfo.class).getData());
        MyApplication.getInstance().getUserInfo().setPassword(PASS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        versionDialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    protected Fragment shown(String tag) throws InterruptedException {
        pump(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The test's own call pays the user on the stand-in; loginDefault brings it into the app. */
    protected void makePaid() throws InterruptedException {
        Backend.makePaid(email, 30);
        main.loginDefault();
        pump(() -> "0".equals(MyApplication.getInstance().getUserInfo().getIs_expire()));
    }
}
