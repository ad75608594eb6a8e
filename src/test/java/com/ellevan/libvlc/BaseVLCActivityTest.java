package com.ellevan.libvlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellevan.libvlc.vlc.Util;
import com.ellevan.libvlc.vlc.VLCApplication;
import com.ellevan.libvlc.vlc.gui.CompatErrorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = VLCApplication.class)
public class BaseVLCActivityTest {

    /** The smallest screen built on the base activity (MainActivity's part). */
    public static class TestActivity extends BaseVLCActivity {
        @Override
        public void initContentView(Bundle savedInstanceState) {
            setContentView(new FrameLayout(this));
        }

        @Override
        public void initView(Bundle savedInstanceState) {
        }
    }

    private ActivityController<TestActivity> controller;
    private TestActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(TestActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private String stored(String key) {
        return activity.getSharedPreferences("KKYAminSharedPreferences", Context.MODE_PRIVATE).getString(key, null);
    }

    private ListView sheetList(int listId) {
        return (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
    }

    private boolean marked(ListView list, int position) {
        return ((CheckedTextView) list.getAdapter().getView(position, null, list)).isChecked();
    }

    @Test
    public void orientationSheetStoresChoiceAndMarksIt() {
        BaseVLCActivity.popuScreenSettingsDialog();
        ListView list = sheetList(R.id.screen_oritation_listview);
        list.performItemClick(null, 2, 2);
        assertEquals("0", stored("screen_orientation_value"));
        assertTrue(marked(list, 2));
        assertFalse(marked(list, 0));
    }

    @Test
    public void hardwareSheetStoresAppliesAndReopensMarked() throws Exception {
        BaseVLCActivity.popuHardwareSpeedDialog();
        sheetList(R.id.hard_codec_listview).performItemClick(null, 3, 3);
        assertEquals("2", stored("hardware_acceleration"));
        assertEquals(2, Util.getLibVlcInstance().getHardwareAcceleration());
        // Reopened, the sheet marks the stored choice among the hardware values.
        BaseVLCActivity.popuHardwareSpeedDialog();
        assertTrue(marked(sheetList(R.id.hard_codec_listview), 3));
    }

    @Test
    public void chromaSheetStoresAndApplies() throws Exception {
        BaseVLCActivity.popuChromaFormatsDialog();
        sheetList(R.id.chroma_formats_listview).performItemClick(null, 1, 1);
        assertEquals("RV16", stored("chroma_format"));
        assertEquals("RV16", Util.getLibVlcInstance().getChroma());
    }

    @Test
    public void progressAndTextInfoBroadcastsReachTheActivity() {
        BaseVLCActivity.showProgressBar(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        BaseVLCActivity.hideProgressBar(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());

        BaseVLCActivity.sendTextInfo(activity, "Đang tải phụ đề", 3, 10);
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog info = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(3, info.getProgress());
        assertEquals(10, info.getMax());
        BaseVLCActivity.clearTextInfo(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isShowing());
    }

    @Test
    public void compatErrorScreenShowsTheRuntimeError() {
        Intent i = new Intent(activity, CompatErrorActivity.class);
        i.putExtra("runtimeError", true);
        i.putExtra("message", "LibVLC failed to initialize (LibVlcException)");
        CompatErrorActivity error = Robolectric.buildActivity(CompatErrorActivity.class, i).setup().get();
        assertEquals(error.getString(R.string.error_problem), ((TextView) error.findViewById(R.id.message)).getText().toString());
        assertTrue(((TextView) error.findViewById(R.id.errormsg)).getText().toString()
                .endsWith("\nLibVLC failed to initialize (LibVlcException)"));
    }
}
