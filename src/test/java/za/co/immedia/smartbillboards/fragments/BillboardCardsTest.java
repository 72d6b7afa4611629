/*
 * Exercises the billboard card fragments and SmartBillboardAdapter against a local HttpServer
 * whose requests go to a BillboardApi handler that keeps billboards and votes. start opens the
 * server on a free port and a host FragmentActivity; billboard builds models whose apiUrl points
 * at that server; register hands a model to the handler and casts votes; show adds a card and
 * idles; await waits in real time for network replies. The tests cover the adapter's type-to-card
 * mapping, the action cards, poll voting and results, refused and unreadable replies, the survey
 * form round trip and video routing.
 */
package za.co.immedia.smartbillboards.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BillboardApi;
import za.co.immedia.commonresourcekit.videoutils.VideoPlayerActivity;
import za.co.immedia.commonresourcekit.videoutils.YouTubeVideoPlaybackActivity;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.FormOptions;
import za.co.immedia.smartbillboards.R;
import za.co.immedia.smartbillboards.activities.SurveyForm;
import za.co.immedia.smartbillboards.adapter.SmartBillboardAdapter;
import za.co.immedia.smartbillboards.models.SmartBillboardModel;
import za.co.immedia.smartbillboards.models.SmartBillboardModel.BillboardType;

@RunWith(RobolectricTestRunner.class)
public class BillboardCardsTest {
    /**
     * Holds billboards and votes for the whole test, so registered data and cast votes are there
     * for later requests.
     */
    private final BillboardApi api = new BillboardApi();
    /**
     * Volatile because server threads read it while the test thread may swap it for another
     * handler.
     */
    private volatile HttpHandler handler = api;
    private HttpServer server;
    private String base;
    private FragmentActivity activity;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request under the prefix is passed to whatever handler holds at that moment, so a
        // swap takes effect on the next request.
        server.createContext(BillboardApi.PREFIX, exchange -> handler.handle(exchange));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + BillboardApi.PREFIX;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Each question is "id:option,option"; "q:Yes,No" gives a form with id q and options Yes and
     * No.
     */
    private SmartBillboardModel billboard(String id, BillboardType type, String url, String... questions) {
        SmartBillboardModel model = new SmartBillboardModel();
        model.id = id;
        model.billboardType = type;
        model.apiUrl = base + id;
        model.url = url;
        model.primaryColorHex = "#1565C0";
        model.secondaryColorHex = "#C62828";
        model.tertiaryColorHex = "#FFFFFF";
        model.formOptions = new ArrayList<>();
        for (String question : questions) {
            String[] parts = question.split(":");
            FormOptions form = new FormOptions();
            form.id = parts[0];
            form.metaData = new FormOptions.MetaData();
            form.metaData.options = Arrays.asList(parts[1].split(","));
            model.formOptions.add(form);
        }
        return model;
    }

    /** Gives the billboard to the stand-in; `votes` more votes, other listeners', are cast first. */
    private void register(SmartBillboardModel model, String... votes) throws IOException {
        // PUTs the model's JSON to its own apiUrl; every vote then goes to the first form's id.
        call("PUT", model.apiUrl, AppHelper.getInstance().toJson(model));
        for (String vote : votes) {
            call("POST", model.apiUrl, "[{\"id\":\"" + model.formOptions.get(0).id + "\",\"value\":\"" + vote + "\"}]");
        }
    }

    /**
     * Writes a body only when one is given, then returns the response body; a failed status makes
     * getInputStream throw IOException.
     */
    private static String call(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow adds the card at once; the one-second idle lets its start-up and posted work
        // run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return fragment;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of a 10 ms sleep and 10 ms of looper time, about 5 s of real time; the sleep
        // lets server threads answer, and the final assert fails the test on timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static TextView option(Fragment card, int id) {
        return card.requireView().findViewById(id);
    }

    /**
     * The card sets each option's share of its row through its LinearLayout weight.
     */
    private static float weight(TextView option) {
        return ((LinearLayout.LayoutParams) option.getLayoutParams()).weight;
    }

    @Test
    public void adapterGivesEachTypeItsCardAndEachOpens() throws Exception {
        // One billboard of each type, in the same order as the card classes listed below.
        List<SmartBillboardModel> billboards = Arrays.asList(
                billboard("a", BillboardType.AUDIO, base + "a.mp3"), billboard("p", BillboardType.PHONE, "0115550100"),
                billboard("q", BillboardType.POLL, null, "q:Yes,No"), billboard("s", BillboardType.SURVEY, null, "s1:A,B"),
                billboard("v", BillboardType.VIDEO, "https://youtu.be/dQw4w9WgXcQ"), billboard("u", BillboardType.URL, "https://example.org/"));
        List<Class<?>> cards = Arrays.asList(AudioBillboardFragment.class, PhoneBillboardFragment.class, PollBillboardFragment.class,
                SurveyBillboardFragment.class, VideoBillboardFragment.class, UrlBillboardFragment.class);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        SmartBillboardAdapter adapter = new SmartBillboardAdapter(activity.getSupportFragmentManager(), billboards);
        pager.setAdapter(adapter);
        for (int i = 0; i < billboards.size(); i++) {
            // Jumps without smooth scrolling; the idle lets the pager add and resume the card
            // before instantiateItem is used to fetch it.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Fragment card = (Fragment) adapter.instantiateItem(pager, i);
            assertSame(cards.get(i), card.getClass());
            assertTrue(card.isResumed());
            assertNotNull(card.getView());
        }
    }

    @Test
    public void audioPhoneAndUrlCardsPlayDialAndOpen() {
        AudioBillboardFragment audio = show(AudioBillboardFragment.Companion.newInstance(
                AppHelper.getInstance().toJson(billboard("a", BillboardType.AUDIO, base + "a.mp3"))));
        // Tapping the audio card's action starts its player on the billboard's url and relabels
        // the button "Pause".
        audio.actionButton().performClick();
        assertTrue(audio.getPlayer().getPlayWhenReady());
        assertEquals(base + "a.mp3", audio.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals("Pause", audio.actionButton().getText().toString());

        show(PhoneBillboardFragment.Companion.newInstance(AppHelper.getInstance().toJson(billboard("p", BillboardType.PHONE, "0115550100"))))
                .actionButton().performClick();
        // The phone card starts ACTION_DIAL with the number as a tel: URI.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0115550100", dial.getDataString());

        show(UrlBillboardFragment.Companion.newInstance(AppHelper.getInstance().toJson(billboard("u", BillboardType.URL, "https://example.org/"))))
                .actionButton().performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/", open.getDataString());
    }

    @Test
    public void pollShowsBothOptionsEvenlyThenVoteShowsResultsAsPercentages() throws Exception {
        SmartBillboardModel poll = billboard("q", BillboardType.POLL, null, "q:Yes,No");
        // 29 Yes and 10 No votes are cast first; with the user's Yes that is 30 of 40, 75% against
        // 25%.
        register(poll, "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes",
                "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes", "Yes",
                "No", "No", "No", "No", "No", "No", "No", "No", "No", "No");
        PollBillboardFragment card = show(PollBillboardFragment.Companion.newInstance(AppHelper.getInstance().toJson(poll)));
        TextView left = option(card, R.id.poll_left_option);
        TextView right = option(card, R.id.poll_right_option);
        assertEquals("Yes", left.getText().toString());
        assertEquals("No", right.getText().toString());
        // Before a vote both options share the row equally.
        assertEquals(50f, weight(left), 0);
        assertEquals(50f, weight(right), 0);
        assertEquals(View.GONE, card.requireView().findViewById(R.id.action_button).getVisibility());

        left.performClick();
        // Voting removes the click listener, so a second vote can't be cast.
        assertFalse(left.hasOnClickListeners());
        await(() -> left.getText().toString().equals("75%"));
        assertEquals("25%", right.getText().toString());
        // After the vote the left weight is 30, equal to the Yes count.
        assertEquals(30f, weight(left), 0);
        // Once results show, the option names move to the name views while the option views show
        // percentages.
        assertEquals("Yes", option(card, R.id.poll_left_name).getText().toString());
        assertEquals(View.GONE, card.requireView().findViewById(R.id.poll_results_loading_indicator).getVisibility());
        // The server's resultCount of 40 shows the user's vote was posted.
        assertTrue(call("GET", poll.apiUrl, null).contains("\"resultCount\":40"));
    }

    @Test
    public void refusedVoteShowsItsMessageAndUnreadableResultsLetTheUserTryAgain() throws Exception {
        // "gone" is never registered, so the server refuses the vote; the card shows its message,
        // hides the loading indicator and keeps the option clickable.
        PollBillboardFragment unknown = show(PollBillboardFragment.Companion.newInstance(
                AppHelper.getInstance().toJson(billboard("gone", BillboardType.POLL, null, "g:Yes,No"))));
        option(unknown, R.id.poll_left_option).performClick();
        await(() -> "This billboard is no longer available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.requireView().findViewById(R.id.poll_results_loading_indicator).getVisibility());
        assertTrue(option(unknown, R.id.poll_left_option).hasOnClickListeners());

        SmartBillboardModel poll = billboard("q", BillboardType.POLL, null, "q:Yes,No");
        register(poll);
        // GETs now fail with status 500 while the vote still reaches the handler, so the card
        // can't read results and keeps the option clickable with its name.
        handler = exchange -> {
            if (exchange.getRequestMethod().equals("GET")) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            } else {
                api.handle(exchange);
            }
        };
        PollBillboardFragment card = show(PollBillboardFragment.Companion.newInstance(AppHelper.getInstance().toJson(poll)));
        TextView right = option(card, R.id.poll_right_option);
        right.performClick();
        await(() -> "Unable to retrieve options. Please try again later".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(right.hasOnClickListeners());
        assertEquals("No", right.getText().toString());
    }

    @Test
    public void surveyOpensTheFormPostsItsAnswersAndCancelShowsTheButtonAgain() throws Exception {
        // Two questions, s1 and s2, each with two options.
        SmartBillboardModel survey = billboard("s", BillboardType.SURVEY, null, "s1:A,B", "s2:C,D");
        register(survey);
        SurveyBillboardFragment card = show(SurveyBillboardFragment.Companion.newInstance(AppHelper.getInstance().toJson(survey)));
        View button = card.requireView().findViewById(R.id.action_button);

        // The action opens SurveyForm and hides the button until a result comes back.
        button.performClick();
        Intent formIntent = shadowOf(activity).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, button.getVisibility());
        // The form is built from the intent the card started; cancel sets RESULT_CANCELED, and
        // that result delivered to the host shows the button again.
        SurveyForm cancelled = Robolectric.buildActivity(SurveyForm.class, formIntent).setup().get();
        cancelled.findViewById(R.id.survey_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        shadowOf(activity).receiveResult(formIntent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        formIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SurveyForm.class.getName(), formIntent.getComponent().getClassName());
        SurveyForm form = Robolectric.buildActivity(SurveyForm.class, formIntent).setup().get();
        LinearLayout questions = form.findViewById(R.id.survey_questions);
        ((RadioButton) ((RadioGroup) questions.getChildAt(1)).getChildAt(1)).setChecked(true);
        ((RadioButton) ((RadioGroup) questions.getChildAt(3)).getChildAt(0)).setChecked(true);
        form.findViewById(R.id.survey_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent answers = shadowOf(form).getResultIntent();
        // The form returns its answers as a map from question id to chosen option under
        // "form_data".
        assertEquals(Map.of("s1", "B", "s2", "C"), answers.getSerializableExtra("form_data"));

        // An OK result makes the card post the answers; the query for form s2 waits until it shows
        // one result holding one vote.
        shadowOf(activity).receiveResult(formIntent, Activity.RESULT_OK, answers);
        await(() -> {
            try {
                JsonObject results = AppHelper.getInstance().convertStringToObject(call("GET", survey.apiUrl + "?form=s2", null), JsonObject.class);
                return results.get("resultCount").getAsInt() == 1
                        && results.getAsJsonArray("pollResults").get(0).getAsJsonObject().get("results").getAsInt() == 1;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void videoOpensTheYouTubePlayerForYouTubeLinksElseThePlainPlayer() {
        String youTube = "https://www.youtube.com/watch?v=dQw4w9WgXcQ";
        String plain = base + "clip.mp4";
        // A YouTube link must open YouTubeVideoPlaybackActivity and any other url
        // VideoPlayerActivity, each given the url as "video_url".
        for (String url : new String[]{youTube, plain}) {
            VideoBillboardFragment card = show(VideoBillboardFragment.Companion.newInstance(
                    AppHelper.getInstance().toJson(billboard("v", BillboardType.VIDEO, url))));
            card.requireView().findViewById(R.id.play_pause_button).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals((url.equals(youTube) ? YouTubeVideoPlaybackActivity.class : VideoPlayerActivity.class).getName(),
                    started.getComponent().getClassName());
            assertEquals(url, started.getStringExtra("video_url"));
        }
        // VideoPlayerActivity plays the url from its extra and is set to play when ready.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("video_url", plain)).setup().get();
        assertEquals(plain, player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayer().getPlayWhenReady());
    }
}
