/*
 * Exercises MainActivity's home rows, slide pager, navigation drawer, search dialog and the list
 * screens they open, all fed by Backend. The tests reach into fragment state through static
 * getters on the screens and wait for asynchronous loads with pump conditions. They find opened
 * screens by the tag passed to shown(): a film's name for detail screens, a string such as
 * "2018category1" for drawer lists, and a class name for the others. The last test builds a second
 * activity to show that drawer sub-items are replaced rather than appended, and lets a stale home
 * answer land after the back stack was cleared.
 */
package com.ellevan.dangcaphd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.ellevan.dangcaphd.AppRun;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.adapter.ImagePagerAdapter;
import com.ellevan.dangcaphd.fragment.ScreenListMovie;
import com.ellevan.dangcaphd.fragment.ScreenListPhimBo;
import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;
import com.ellevan.dangcaphd.fragment.ScreenPhimHot;
import com.ellevan.dangcaphd.fragment.ScreenUserInfo;
import com.ellevan.dangcaphd.menu.MenuExpandableListAdapter;
import com.ellevan.dangcaphd.model.ItemResponseMenu;
import com.ellevan.dangcaphd.view.MyHorizontalListView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** The home screen, drawer, search and list screens of MainActivity against the backend stand-in. */
public class HomeTest extends AppRun {
    /**
     * Returns -1 for a missing adapter, so a pump condition that compares counts stays false until
     * the adapter exists instead of throwing.
     */
    static int count(Adapter a) {
        return a == null ? -1 : a.getCount();
    }

    @Test
    public void homeRowsFillPageOnScrollToEndOpenFilmsAndMoreLabelsOpenLists() throws Exception {
        final ScreenMain home = (ScreenMain) shown(ScreenMain.TAG);
        // Each of the four home rows first shows 4 films.
        pump(() -> count(ScreenMain.getFeatureAdapter(home)) == 4 && count(ScreenMain.getCinemaAdapter(home)) == 4
                && count(ScreenMain.getSingleAdapter(home)) == 4 && count(ScreenMain.getMultiAdapter(home)) == 4);

        // 7 single films: the row's end asks for page 2, which brings the other 3
        final MyHorizontalListView single = ScreenMain.getSingleList(home);
        // The row's end is only reachable once its content is wider than the row, so the test
        // waits for layout before it scrolls.
        pump(() -> single.getChildAt(0).getWidth() > single.getWidth());
        single.scrollTo(100000, 0);
        pump(() -> count(ScreenMain.getSingleAdapter(home)) == 7);
        // After page 2 has arrived, the row's page counter reads 3.
        assertEquals(3, ScreenMain.getSinglePage(home));

        // a tap on a film of the cinema row opens that film
        String name = ScreenMain.getCinemaAdapter(home).getItem(1).getName();
        ((ViewGroup) ScreenMain.getCinemaList(home).getChildAt(0)).getChildAt(1).performClick();
        // A film's detail screen is tagged with the film's name, so the name read before the tap
        // is enough to find it.
        assertTrue(shown(name) instanceof ScreenMovieDetail);

        home.getView().findViewById(R.id.user_label_bot2).performClick();
        assertTrue(shown("ScreenListPhimBo") instanceof ScreenListPhimBo);
    }

    @Test
    public void slidesTurnByButtonsAndByThemselvesAndASlideOpensItsFilm() throws Exception {
        final ScreenMain home = (ScreenMain) shown(ScreenMain.TAG);
        // The pager adapter arrives asynchronously and holds four slides.
        pump(() -> ScreenMain.getPagerAdapter(home) != null && ScreenMain.getPagerAdapter(home).getCount() == 4);
        View root = home.getView();
        root.findViewById(R.id.btnNext).performClick();
        assertEquals(1, ScreenMain.getSlidePager(home).getCurrentItem());
        root.findViewById(R.id.btnLast).performClick();
        root.findViewById(R.id.btnLast).performClick();
        // Two btnLast presses starting from item 1 end on item 3, the last of the four slides.
        assertEquals(3, ScreenMain.getSlidePager(home).getCurrentItem());
        // After about two seconds of idle time the pager moves on by itself and wraps from the
        // last slide, 3, back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(0, ScreenMain.getSlidePager(home).getCurrentItem());

        // Looping, the pages repeat the four slides in turn.
        ViewGroup pager = ScreenMain.getSlidePager(home);
        // With the infinite loop on, position 5 maps to slide 5 mod 4 = 1, which is the name the
        // assertion compares.
        ImagePagerAdapter slides = ScreenMain.getPagerAdapter(home).setInfiniteLoop(true);
        View page = (View) slides.instantiateItem(pager, 5);
        assertEquals(slides.getItem(1).getName(), ((TextView) page.findViewById(R.id.slide_name)).getText().toString());
        // The extra page is destroyed and the loop switched off, so the pager's real children
        // searched below stay as they were.
        slides.destroyItem(pager, 5, page);
        slides.setInfiniteLoop(false);

        String name = ScreenMain.getPagerAdapter(home).getItem(0).getName();
        // The page for item 0 is found by its title text rather than by assuming its child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = (TextView) pager.getChildAt(i).findViewById(R.id.slide_name);
            if (title != null && name.equals(title.getText().toString())) {
                pager.getChildAt(i).findViewById(R.id.slide_image).performClick();
                break;
            }
        }
        assertTrue(shown(name) instanceof ScreenMovieDetail);
    }

    @Test
    public void drawerGroupsAndChildrenOpenTheirScreens() throws Exception {
        final ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.activity_main_menu_list);
        // the server's categories and countries join the Phim lẻ and Phim bộ groups
        pump(() -> menu.getExpandableListAdapter() != null
                && menu.getExpandableListAdapter().getChildrenCount(1) == 10);
        // Group 1 is the single-film group, and its first child is the first category from the
        // server.
        assertEquals("Phim lẻ", menu.getExpandableListAdapter().getGroup(1));
        assertEquals("Hành động", ((com.ellevan.dangcaphd.model.ItemMenuSub)
                menu.getExpandableListAdapter().getChild(1, 0)).getName());

        // group Phim hot (2016)
        menu.performItemClick(null, 3, 3);
        final ScreenPhimHot hot = (ScreenPhimHot) shown("ScreenPhimHot");
        pump(() -> count(ScreenPhimHot.getAdapter(hot)) == 6);
        // one page of 40 holds all 6: the next answer is the end of the list
        Button more = ScreenPhimHot.getBtnLoadMore(hot);
        more.performClick();
        // The button is disabled and relabelled once the server answers that there is nothing
        // more.
        pump(() -> !more.isEnabled());
        assertEquals(main.getString(R.string.het_phim_roi), more.getText().toString());
        // The second request added nothing, so the count stays at 6.
        assertEquals(6, count(ScreenPhimHot.getAdapter(hot)));

        // child "Hành động" of Phim lẻ: single action films only
        menu.expandGroup(1);
        // performItemClick takes a flat position, so the packed child position is converted after
        // the group has been expanded.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        // The list tag joins the type value 2018, which every item's getType() must match below,
        // with the filter kind and its id.
        final ScreenListMovie list = (ScreenListMovie) shown("2018category1");
        pump(() -> count(ScreenListMovie.getAdapter(list)) > 0);
        for (int i = 0; i < ScreenListMovie.getAdapter(list).getCount(); i++) {
            assertEquals("2018", ScreenListMovie.getAdapter(list).getItem(i).getType());
        }
        // child "Việt Nam", country 1 beside category 1, opens a list of its own
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 5)), 0);
        assertTrue(shown("2018country1") instanceof ScreenListMovie);

        // a group or child that the server leaves without a name still gets its row
        MenuExpandableListAdapter nameless = new MenuExpandableListAdapter(main, new Gson().fromJson(
                "{\"data\": [{\"Id\": \"1\", \"Subs\": [{\"Id\": \"2\"}]}]}", ItemResponseMenu.class));
        assertNotNull(nameless.getGroupView(0, true, null, menu));
        assertNotNull(nameless.getChildView(0, 0, true, null, menu));

        // Tapping the user area of the drawer opens the user info screen.
        main.findViewById(R.id.user_info_layout).performClick();
        assertTrue(shown("ScreenUserInfo") instanceof ScreenUserInfo);

        // logged in again, the new drawer's answer replaces the subs rather than adding to them
        final ExpandableListView again = (ExpandableListView) Robolectric.buildActivity(MainActivity.class)
                .setup().get().findViewById(R.id.activity_main_menu_list);
        pump(() -> again.getExpandableListAdapter() != null);
        // Groups 1 and 2 still hold 10 children each, the count from one answer; appending a
        // second answer would raise it.
        assertEquals(10, again.getExpandableListAdapter().getChildrenCount(1));
        assertEquals(10, again.getExpandableListAdapter().getChildrenCount(2));
    }

    @Test
    public void searchFillsTheGridAndSaysWhenNothingMoreIsFound() throws Exception {
        // The right navigation button opens the search dialog.
        main.findViewById(R.id.main_nav_right_button).performClick();
        Dialog dialog = MainActivity.getSearchDialog(main);
        assertTrue(dialog.isShowing());
        EditText input = (EditText) dialog.findViewById(R.id.search_input);
        input.setText("nha");
        dialog.findViewById(R.id.search_button).performClick();
        final GridView grid = MainActivity.getGridView(main);
        // The test waits until both the adapter count and the laid-out children reach 2, so the
        // grid's first item can be read.
        pump(() -> count(grid.getAdapter()) == 2 && grid.getChildCount() == 2);
        assertEquals("Ngôi Nhà Bỏ Hoang", MainActivity.getFilmsAdapter(main).getItem(0).getName());

        // the last item in view when scrolling stops asks for more: there is none
        MainActivity.getPullRefreshGrid(main).onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        final String noMore = main.getString(R.string.search_no_more);
        pump(() -> noMore.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, count(grid.getAdapter()));

        // Resetting the toast keeps the wait below from passing on the previous one.
        ShadowToast.reset();
        input.setText("khong co phim nay");
        dialog.findViewById(R.id.search_button).performClick();
        pump(() -> noMore.equals(ShadowToast.getTextOfLatestToast()));
        // A query with no match empties the grid to 0 items and shows the same toast.
        assertEquals(0, count(grid.getAdapter()));
    }

    @Test
    public void homeFromTheDrawerOverAFilmOpenedBySearchOutlivesTheOldHomesAnswer() throws Exception {
        // The home screen is shown first so that it sits on the back stack when search opens a
        // film.
        shown(ScreenMain.TAG);
        main.findViewById(R.id.main_nav_right_button).performClick();
        Dialog dialog = MainActivity.getSearchDialog(main);
        ((EditText) dialog.findViewById(R.id.search_input)).setText("o");
        dialog.findViewById(R.id.search_button).performClick();
        final GridView grid = MainActivity.getGridView(main);
        pump(() -> grid.getChildCount() > 2);
        // Grid item 2 is the third result, and its detail screen is tagged with that film's name.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertTrue(shown(MainActivity.getFilmsAdapter(main).getItem(2).getName()) instanceof ScreenMovieDetail);
        ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.activity_main_menu_list);
        // Flat positions 5 and 0 of the drawer open the favourites list and then home.
        menu.performItemClick(null, 5, 5);
        shown("ScreenListFavorite");
        menu.performItemClick(null, 0, 0);
        // the home screen that the cleared back stack brought back and the replace removed gets its answer late
        shown(ScreenMain.TAG);
        // Idling 1.5 s lets the late answer land; the home tag must still resolve to a ScreenMain
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shown(ScreenMain.TAG) instanceof ScreenMain);
    }
}
