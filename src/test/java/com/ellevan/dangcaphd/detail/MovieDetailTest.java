/*
 * Drives the film detail screen for film 201 inside the activity that AppRun provides, checking
 * the bound fields, the favourite toggle and which player gets which link. Each test starts from
 * openFilm, which pushes the fragment and waits until the title is bound, so later lookups on root
 * read loaded data. The player choice is read back from LibPreferenceConnector under
 * Const.SETTING_PLAYER: 0 after dialog_book, 1 after dialog_call. Started activities are taken one
 * at a time from the shadow activity's queue through started().
 */
package com.ellevan.dangcaphd.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevan.dangcaphd.AppRun;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.LibPreferenceConnector;
import com.ellevan.libvlc.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** ScreenMovieDetail of film 201 (4 episodes) against the backend stand-in. */
public class MovieDetailTest extends AppRun {
    private ScreenMovieDetail detail;
    private View root;

    @Before
    public void openFilm() throws Exception {
        // The fragment is registered under the tag "film", which is the same tag shown() uses on
        // the next line to fetch it back.
        main.changeFragment("film", ScreenMovieDetail.newInstance("201"), true, false);
        detail = (ScreenMovieDetail) shown("film");
        root = detail.getView();
        // The detail arrives asynchronously, so every test waits for the title before it reads any
        // other field or taps anything.
        pump(() -> text(R.id.user_title).equals("Hoàng Cung Bí Sử"));
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Episodes are the children of player_list's first child, so n is zero-based: tapEpisode(1)
     * picks the second episode, whose link the paid test expects to end in /media/201/2.mp4.
     */
    private void tapEpisode(int n) {
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.player_list)).getChildAt(0)).getChildAt(n).performClick();
    }

    /**
     * getNextStartedActivity consumes the start it returns, so two calls in a row yield two
     * different starts rather than the same one twice.
     */
    private Intent started() throws InterruptedException {
        pump(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Subtitle extras carry a local file path, so the test checks the file's contents rather than
     * the path.
     */
    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    @Test
    public void fieldsPosterAndEpisodesAreBound() throws Exception {
        assertEquals("Đạo diễn 201", text(R.id.user_director));
        assertEquals("Diễn viên 201A, Diễn viên 201B", text(R.id.user_actor));
        assertEquals("6100", text(R.id.user_eye));
        assertEquals("Trung Quốc", text(R.id.user_country));
        assertEquals("Thời lượng: 45 phút", text(R.id.user_length));
        assertEquals("8.1", text(R.id.user_movie_imdb));
        assertEquals("2014", text(R.id.user_year));
        assertEquals("Phim Hoàng Cung Bí Sử: nội dung giới thiệu ngắn của phim.", text(R.id.user_movie_desc));
        // The row has one child per episode; child 3 is the last of the four and shows "4", so the
        // episode labels are one-based.
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.player_list)).getChildAt(0);
        assertEquals(4, row.getChildCount());
        assertEquals("4", ((TextView) row.getChildAt(3).findViewById(R.id.eps_item_id)).getText().toString());
        // The poster loads later than the text, so the test waits for both visibility and a
        // drawable.
        pump(() -> ScreenMovieDetail.getPosterImage(detail).getVisibility() == View.VISIBLE
                && ScreenMovieDetail.getPosterImage(detail).getDrawable() != null);
    }

    @Test
    public void favouriteIsAddedThenRemoved() throws Exception {
        assertEquals("Thêm yêu thích", text(R.id.movie_add_favorite));
        root.findViewById(R.id.movie_add_favorite).performClick();
        pump(() -> text(R.id.movie_add_favorite).equals("Bỏ yêu thích"));
        root.findViewById(R.id.movie_add_favorite).performClick();
        pump(() -> text(R.id.movie_add_favorite).equals("Thêm yêu thích"));
    }

    @Test
    public void expiredUserGetsTheToastAndOnlyTheDemoLink() throws Exception {
        // Without makePaid() the user is expired, so tapping the third episode raises the toast
        // and still offers the player choice.
        tapEpisode(2);
        assertEquals("Tài khoản đã hết hạn, bạn chỉ xem được đoạn phim giới thiệu", ShadowToast.getTextOfLatestToast());
        AlertDialog choice = ScreenMovieDetail.getPlayerDialog(detail);
        choice.findViewById(R.id.dialog_book).performClick();
        // Pressing dialog_book stores player 0, which is the built-in VideoPlayerActivity.
        assertEquals(0, LibPreferenceConnector.readInteger(main, Const.SETTING_PLAYER, -1));
        Intent intent = started();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // An expired user gets the demo link whichever episode was tapped.
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("/media/demo.mp4"));
        assertTrue(read(intent.getStringExtra("subtitle")).contains("Xin chào!"));
    }

    @Test
    public void paidUserGetsTheTappedEpisodeWithItsSubtitleInTheBuiltInPlayer() throws Exception {
        makePaid();
        tapEpisode(1);
        ScreenMovieDetail.getPlayerDialog(detail).findViewById(R.id.dialog_book).performClick();
        Intent intent = started();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("/media/201/2.mp4"));
        assertEquals("Tập 2", intent.getStringExtra("title"));
        String sub = intent.getStringExtra("subtitle");
        // The subtitle is downloaded into the app's cache directory before the player starts.
        assertTrue(sub, sub.startsWith(main.getCacheDir().getPath()));
        assertTrue(read(sub).contains("Hello!"));
        // no choice dialog the second time: the stored player is used
        tapEpisode(0);
        // Episode 0 is the first one, so its link ends in 1.mp4.
        assertTrue(started().getDataString().endsWith("/media/201/1.mp4"));
    }

    @Test
    public void mxPlayerGetsTheLinkWhenInstalledElseTheStoreDialog() throws Exception {
        makePaid();
        root.findViewById(R.id.movie_watch).performClick();
        ScreenMovieDetail.getPlayerDialog(detail).findViewById(R.id.dialog_call).performClick();
        // dialog_call stores player 1; the external package isn't installed yet, so a dialog
        // offers its store page instead.
        assertEquals(1, LibPreferenceConnector.readInteger(main, Const.SETTING_PLAYER, -1));
        AlertDialog get = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bạn cần cài MX Player để xem phim bằng trình phát này.", shadowOf(get).getMessage().toString());
        get.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Uri.parse("market://details?id=com.mxtech.videoplayer.ad"), started().getData());

        PackageInfo mx = new PackageInfo();
        mx.packageName = "com.mxtech.videoplayer.ad";
        // Once the package is installed, the stored choice 1 makes movie_watch start it straight
        // away with no choice dialog.
        shadowOf(main.getPackageManager()).installPackage(mx);
        root.findViewById(R.id.movie_watch).performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.mxtech.videoplayer.ad", intent.getPackage());
        assertEquals("video/*", intent.getType());
        assertTrue(intent.getDataString().endsWith("/media/201/1.mp4"));
        // The external player gets its subtitles as a Uri array under "subs" rather than as a path
        // string.
        Parcelable[] subs = intent.getParcelableArrayExtra("subs");
        assertTrue(read(((Uri) subs[0]).getPath()).contains("Xin chào!"));
    }
}
