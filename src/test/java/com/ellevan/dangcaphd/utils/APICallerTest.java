/*
 * Calls APICaller's endpoints directly against Backend and decodes each JSON answer with Gson into
 * the app's response models. run() hands a new Recorder to the request, then alternates 20 ms
 * sleeps with main-looper idling for at most 250 rounds, about 5 s, because the handler's
 * callbacks are delivered through the main looper. call() builds on run(), requires a success body
 * and maps it to the given class. Each test gets its own email from System.nanoTime, so repeated
 * registrations on the shared backend don't collide.
 */
package com.ellevan.dangcaphd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellevan.dangcaphd.model.ItemFilm;
import com.ellevan.dangcaphd.model.ItemResponse;
import com.ellevan.dangcaphd.model.ItemResponseFilmDetail;
import com.ellevan.dangcaphd.model.ItemResponseFilms;
import com.ellevan.dangcaphd.model.ItemResponseUserInfo;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Consumer;

import backend.Backend;

/** The API client against the backend stand-in, through APICaller and CustomJsonHandler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class APICallerTest {

    /** Records the answer, or that onFailure() was reached. */
    static class Recorder extends CustomJsonHandler {
        /**
         * Set only by onSuccess; run() stops polling once it is non-null.
         */
        JSONObject response;
        /**
         * Set only by onFailure, so failure forms that never reach onSuccess still end the wait.
         */
        boolean failed;

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            this.response = response;
        }

        @Override
        public void onFailure() {
            failed = true;
        }
    }

    static Recorder run(Consumer<Recorder> request) throws InterruptedException {
        Recorder r = new Recorder();
        request.accept(r);
        // Stops early as soon as either field is set; if both are still unset after 250 rounds,
        // the assertion below fails with "no answer".
        for (int i = 0; i < 250 && r.response == null && !r.failed; i++) {
            Thread.sleep(20);
            // Idling the main looper runs the queued callbacks, which sleeping alone would leave
            // waiting.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", r.response != null || r.failed);
        return r;
    }

    static <T> T call(Class<T> type, Consumer<Recorder> request) throws InterruptedException {
        Recorder r = run(request);
        // A failure or an answer without a body is an error here, since call() always needs
        // something to decode.
        assertNotNull("failed", r.response);
        // Round-trips the JSON text so that Gson fills the model class, for example
        // ItemResponseFilms with getData() and getTotal_movies().
        return new Gson().fromJson(r.response.toString(), type);
    }

    private String email;

    @Before
    public void setUp() throws Exception {
        Backend.startShared();
        email = "u" + System.nanoTime() + "@test.vn";
    }

    private String registerAndLogin() throws InterruptedException {
        call(ItemResponse.class, h -> APICaller.apiUserRegister("An", email, "0901", "pw", h));
        // Registers with password "pw" and logs in, returning the user id that the favourite,
        // renewal and update calls need.
        return call(ItemResponseUserInfo.class, h -> APICaller.apiUserLogin(email, "pw", h)).getData().getUser_id();
    }

    @Test
    public void listPageThenPastTheEnd() throws Exception {
        // Page 1 with a page size of 4 returns 4 films; a total between 5 and 8 fits in pages 1
        // and 2, so page 3 is past the end and answers status 0.
        ItemResponseFilms first = call(ItemResponseFilms.class, h -> APICaller.apiGetListMovie(null, null,
                Const.MOVIE_TYPE_SINGLE, Const.ORDER_NEW, "1", "4", h));
        assertEquals(1, (int) first.getStatus());
        assertEquals(4, first.getData().size());
        assertTrue(first.getTotal_movies() > 4 && first.getTotal_movies() <= 8);
        for (ItemFilm f : first.getData()) assertEquals(Const.MOVIE_TYPE_SINGLE, f.getType());
        ItemResponseFilms past = call(ItemResponseFilms.class, h -> APICaller.apiGetListMovie(null, null,
                Const.MOVIE_TYPE_SINGLE, Const.ORDER_NEW, "3", "4", h));
        assertEquals(0, (int) past.getStatus());
    }

    @Test
    public void searchFindsByNameWithoutMarks() throws Exception {
        // Search ignores diacritics: "con bao" matches exactly one title.
        ItemResponseFilms found = call(ItemResponseFilms.class, h -> APICaller.apiSearch("con bao", "1", "40", h));
        assertEquals(1, found.getData().size());
        assertEquals("Cơn Bão Thép", found.getData().get(0).getName());
        // A search with no match answers status 0 rather than an empty list with status 1.
        assertEquals(0, (int) call(ItemResponseFilms.class, h -> APICaller.apiSearch("xyz", "1", "40", h)).getStatus());
    }

    @Test
    public void registerTwiceAndLoginRightAndWrong() throws Exception {
        assertEquals(1, (int) call(ItemResponse.class, h -> APICaller.apiUserRegister("An", email, "0901", "pw", h)).getStatus());
        ItemResponse again = call(ItemResponse.class, h -> APICaller.apiUserRegister("Bình", email, "0902", "pw2", h));
        // A second registration with the same email is refused with status 0 and a non-empty
        // message.
        assertEquals(0, (int) again.getStatus());
        assertTrue(again.getMessage().length() > 0);

        ItemResponseUserInfo ok = call(ItemResponseUserInfo.class, h -> APICaller.apiUserLogin(email, "pw", h));
        assertEquals(1, (int) ok.getStatus());
        assertEquals("An", ok.getData().getUser_name());
        // A new account starts out expired, with is_expire "1".
        assertEquals("1", ok.getData().getIs_expire());
        assertEquals(0, (int) call(ItemResponse.class, h -> APICaller.apiUserLogin(email, "wrong", h)).getStatus());
    }

    @Test
    public void favouritesAddListRemove() throws Exception {
        String user = registerAndLogin();
        assertEquals(1, (int) call(ItemResponse.class, h -> APICaller.apiFavorite(user, "201", h)).getStatus());
        // Adding the same film a second time answers -1 rather than 1.
        assertEquals(-1, (int) call(ItemResponse.class, h -> APICaller.apiFavorite(user, "201", h)).getStatus());
        ItemResponseFilms list = call(ItemResponseFilms.class, h -> APICaller.apiGetListFavorite(user, "1", "40", h));
        assertEquals("201", list.getData().get(0).getId());
        // The detail for this user reports favourite 1 while the film is on the list.
        assertEquals(1, call(ItemResponseFilmDetail.class, h -> APICaller.apiGetMovieDetail("201", user, h)).getData().getFavorite());

        assertEquals(1, (int) call(ItemResponse.class, h -> APICaller.apiUnFavorite(user, "201", h)).getStatus());
        // An empty favourite list answers status 0.
        assertEquals(0, (int) call(ItemResponseFilms.class, h -> APICaller.apiGetListFavorite(user, "1", "40", h)).getStatus());
        assertEquals(0, call(ItemResponseFilmDetail.class, h -> APICaller.apiGetMovieDetail("201", user, h)).getData().getFavorite());
    }

    @Test
    public void renewalAnswersUnpaidUnlessATestPays() throws Exception {
        String user = registerAndLogin();
        ItemResponseUserInfo card = call(ItemResponseUserInfo.class, h -> APICaller.apiRenewCard("123", "456", "Viettel", user, h));
        // An unpaid renewal answers status 0 with a message, for both the card and the voucher
        // form.
        assertEquals(0, (int) card.getStatus());
        assertTrue(card.getMessage().length() > 0);
        assertEquals(0, (int) call(ItemResponse.class, h -> APICaller.apiRenewVoucher("ABC", user, h)).getStatus());

        // payNextRenewal applies to the next renewal only: that call clears is_expire to "0", and
        // the following one is refused again.
        Backend.payNextRenewal(30);
        ItemResponseUserInfo paid = call(ItemResponseUserInfo.class, h -> APICaller.apiRenewVoucher("ABC", user, h));
        assertEquals("0", paid.getData().getIs_expire());
        assertEquals(0, (int) call(ItemResponse.class, h -> APICaller.apiRenewVoucher("ABC", user, h)).getStatus());
    }

    @Test
    public void forgotAndUpdate() throws Exception {
        String user = registerAndLogin();
        // An unknown email answers 0, and the registered one answers 1.
        assertEquals(0, (int) call(ItemResponse.class, h -> APICaller.apiFogot("x" + email, h)).getStatus());
        assertEquals(1, (int) call(ItemResponse.class, h -> APICaller.apiFogot(email, h)).getStatus());

        String other = "v" + email;
        assertEquals(1, (int) call(ItemResponseUserInfo.class, h -> APICaller.apiUserUpdate("Chi", other, "pw", user, h)).getStatus());
        // The update with a null email keeps the email changed just before and only sets the new
        // password, so login works with other and "pw2" while the old email fails.
        assertEquals(1, (int) call(ItemResponse.class, h -> APICaller.apiUserUpdate("Chi", null, "pw2", user, h)).getStatus());
        ItemResponseUserInfo in = call(ItemResponseUserInfo.class, h -> APICaller.apiUserLogin(other, "pw2", h));
        assertEquals("Chi", in.getData().getUser_name());
        assertEquals(0, (int) call(ItemResponse.class, h -> APICaller.apiUserLogin(email, "pw", h)).getStatus());
    }

    @Test
    public void everyFailureFormEndsInOnFailure() throws Exception {
        // Removing "api/" from the base URL reaches paths outside the API.
        String root = Backend.startShared().replace("api/", "");
        // an error status with a text body, and a success body that is not JSON
        assertTrue(run(h -> new AsyncHttpClient().get(root + "nothing", h)).failed);
        assertTrue(run(h -> new AsyncHttpClient().get(root + "sub/vi.srt", h)).failed);
    }
}
