/*
 * Exercises the settings sheets, broadcasts and start-up check that MainActivity gets from
 * BaseVLCActivity. The popu methods are static and show a dialog, which the tests find through
 * ShadowDialog.getLatestDialog. A test clicks a row, then reads the SharedPreferences that stored
 * the choice and, where it applies, the LibVLC instance from Util. The progress and text-info
 * helpers send to the activity, so each call is followed by idling the main looper before the
 * dialog is checked.
 */
package com.ellevan.libvlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellevan.dangcaphd.AppRun;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.libvlc.vlc.Util;
import com.ellevan.libvlc.vlc.gui.CompatErrorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The base activity's sheets, broadcasts and error screen, as MainActivity (its subclass) joins them. */
public class BaseVLCActivityTest extends AppRun {

    /**
     * Reads a raw string from the preferences file the sheets write to, or null if the key was
     * never stored.
     */
    private String stored(String key) {
        return main.getSharedPreferences("KKYAminSharedPreferences", Context.MODE_PRIVATE).getString(key, null);
    }

    private ListView sheetList(int listId) {
        return (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
    }

    /**
     * Builds the row view from the list's adapter with no recycled view and reads its checked
     * state, so it shows what the adapter would draw for that position.
     */
    private boolean marked(ListView list, int position) {
        return ((CheckedTextView) list.getAdapter().getView(position, null, list)).isChecked();
    }

    @Test
    public void backTwiceEndsTheActivityAndOtherKeysGoOnToTheSystem() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the back_press toast; the second
        // finishes the activity. Keys other than back return false so the system handles them.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(main.getString(R.string.back_press), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void orientationSheetStoresChoiceAndMarksIt() {
        BaseVLCActivity.popuScreenSettingsDialog();
        ListView list = sheetList(R.id.screen_oritation_listview);
        // Row 2 stores "0"; the list then marks row 2 and unmarks row 0, so only the chosen row is
        // checked.
        list.performItemClick(null, 2, 2);
        assertEquals("0", stored("screen_orientation_value"));
        assertTrue(marked(list, 2));
        assertFalse(marked(list, 0));
    }

    @Test
    public void hardwareSheetStoresAppliesAndReopensMarked() throws Exception {
        BaseVLCActivity.popuHardwareSpeedDialog();
        // Row 3 stores "2", and the same value is applied to LibVLC at once, not only at the next
        // start.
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
        // hideProgressBar must close the very dialog that showProgressBar opened, which the test
        // checks by holding on to that reference.
        BaseVLCActivity.showProgressBar(main);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        BaseVLCActivity.hideProgressBar(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());

        // The last two arguments become the dialog's progress and maximum, here 3 of 10.
        BaseVLCActivity.sendTextInfo(main, "Đang tải phụ đề", 3, 10);
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog info = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(3, info.getProgress());
        assertEquals(10, info.getMax());
        BaseVLCActivity.clearTextInfo(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isShowing());
    }

    @Test
    public void incompatibleCpuOpensTheErrorScreenAndMainEndsQuietly() {
        // With "mips" as the only reported ABI, create() alone makes MainActivity finish and start
        // CompatErrorActivity. That first activity is destroyed before the error screen is built
        // from the captured intent. The screen's message ends with a line that names the
        // unsupported ABI.
        ShadowBuild.setSupportedAbis(new String[] { "mips" });
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(start.get().isFinishing());
        Intent i = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(CompatErrorActivity.class.getName(), i.getComponent().getClassName());
        start.destroy();
        CompatErrorActivity error = Robolectric.buildActivity(CompatErrorActivity.class, i).setup().get();
        assertTrue(((TextView) error.findViewById(R.id.errormsg)).getText().toString().endsWith("\nCPU không được hỗ trợ: mips"));
    }
}
