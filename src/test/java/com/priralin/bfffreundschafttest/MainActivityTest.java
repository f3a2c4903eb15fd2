/*
 * Drives MainActivity under Robolectric through its own click handlers, back key and dialog
 * buttons, then checks visible pages, toasts, dialogs, started intents and FriendQuiz fields. Each
 * test gets a fresh activity from start(), and restart() rebuilds it so saved state has to be read
 * back. click and press end with idle() so posted work has run before the next assertion. answer()
 * finds buttons by their text, which keeps the tests independent of the order in which answers
 * appear.
 */
package com.priralin.bfffreundschafttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Each job of the app, run from MainActivity as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These are ranks for answer(), not points: each one picks answerHigh, answerMid or answerLow.
     */
    static final int HIGH = 0, MID = 1, LOW = 2;

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    void restart() {
        // Going through pause makes onPause call saveState, so the activity that start() builds
        // next must load what was saved.
        controller.pause().stop().destroy();
        start();
    }

    void idle() {
        // Advances the main looper 400 ms so that due and delayed tasks run; without this a page
        // change or dialog close might not have happened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    boolean shows(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    AlertDialog dialog() {
        // Returns the last dialog shown even after it was dismissed, which ratePromptUntilRated
        // relies on to see it closed.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String title() {
        return shadowOf(dialog()).getTitle().toString();
    }

    void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    void startTest(String friend) {
        // The player's name is always Max; only the friend's name changes between tests.
        type(R.id.name_text, "Max");
        type(R.id.friend_text, friend);
        click(R.id.start_btn);
    }

    /** Clicks the button that shows the question bank's answer of that rank. */
    void answer(int rank) {
        FriendQuiz quiz = activity.quiz;
        // If two buttons showed the same text, the first one wins; if none does, the test fails.
        String wanted = rank == HIGH ? quiz.answerHigh : rank == MID ? quiz.answerMid : quiz.answerLow;
        for (int id : new int[] {R.id.answer1_btn, R.id.answer2_btn, R.id.answer3_btn}) {
            if (text(id).equals(wanted)) {
                click(id);
                return;
            }
        }
        fail("no button shows " + wanted);
    }

    void playTest(String friend, int... ranks) {
        startTest(friend);
        for (int rank : ranks) {
            answer(rank);
        }
    }

    void playHighTest(String friend) {
        // Ten answers make a full test: afterwards the result page shows, as
        // tenAnswersGiveScoreAndStars checks.
        playTest(friend, HIGH, HIGH, HIGH, HIGH, HIGH, HIGH, HIGH, HIGH, HIGH, HIGH);
    }

    void addFriend(String name) {
        type(R.id.friend_text, name);
        click(R.id.add_btn);
    }

    View row(int position) {
        ListView list = activity.findViewById(R.id.friendlistview);
        // getChildAt counts visible rows, so index and position agree only while the list shows
        // its first row, as with the few friends these tests add.
        return list.getChildAt(position);
    }

    Uri nextStarted() {
        // Takes the next recorded started intent off the queue, so a second call gives the one
        // after it; with none left it gives null and getData throws.
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void startShowsStartPageWithSavedFriends() {
        // Saved friends are name##score entries joined by commas, stored under data in MyApp. The
        // activity is built again because the @Before one was created before this was written.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyApp", Context.MODE_PRIVATE)
                .edit().putString("data", "Anna##80,Bert##60").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shows(R.id.page1));
        assertFalse(shows(R.id.page2) || shows(R.id.page3) || shows(R.id.pagelist));
        assertEquals(Arrays.asList("Anna##80", "Bert##60"), activity.quiz.friends);
    }

    @Test
    public void startTestShowsFirstQuestionWithFriendsName() {
        startTest("Anna");
        assertTrue(shows(R.id.page2));
        assertFalse(shows(R.id.page1));
        assertTrue(text(R.id.question).startsWith("1) "));
        assertEquals(10, ((ProgressBar) activity.findViewById(R.id.question_progress)).getProgress());
        for (int id : new int[] {R.id.question, R.id.answer1_btn, R.id.answer2_btn, R.id.answer3_btn}) {
            assertFalse(text(id).isEmpty());
            assertFalse(text(id).contains("___"));
        }
    }

    @Test
    public void startTestAsksForMissingNames() {
        click(R.id.start_btn);
        // The player's name is checked first, so with both fields empty only this toast shows.
        assertEquals("Gib deinen Namen ein", ShadowToast.getTextOfLatestToast());
        type(R.id.name_text, "Max");
        click(R.id.start_btn);
        assertEquals("Gib den Namen deines Freundes/deiner Freundin ein", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(R.id.page1));
    }

    @Test
    public void tenAnswersGiveScoreAndStars() {
        // The expected scores fit 10, 8 and 6 points per high, mid and low answer: 10×10=100,
        // 5×10+5×8=90, 5×8+5×6=70.
        int[][] ranks = {
                {HIGH, HIGH, HIGH, HIGH, HIGH, HIGH, HIGH, HIGH, HIGH, HIGH},
                {HIGH, HIGH, HIGH, HIGH, HIGH, MID, MID, MID, MID, MID},
                {MID, MID, MID, MID, MID, LOW, LOW, LOW, LOW, LOW}};
        String[] scores = {"100", "90", "70"};
        float[] stars = {3, 2, 1};
        for (int i = 0; i < ranks.length; i++) {
            playTest("Anna", ranks[i]);
            assertTrue(shows(R.id.page3));
            assertEquals(scores[i], text(R.id.result));
            assertEquals(stars[i], ((RatingBar) activity.findViewById(R.id.ratingBar)).getRating(), 0);
            click(R.id.again_btn);
        }
    }

    @Test
    public void playAgainStartsFreshTest() {
        playHighTest("Anna");
        click(R.id.again_btn);
        assertTrue(shows(R.id.page1));
        assertFalse(shows(R.id.page3));
        startTest("Bert");
        assertTrue(text(R.id.question).startsWith("1) "));
        // A score of 0 before any answer shows that the earlier round's points were cleared.
        assertEquals(0, activity.quiz.score);
    }

    @Test
    public void leavingRunningTestAbandonsIt() {
        playTest("Anna", HIGH, HIGH, HIGH);
        activity.onBackPressed();
        assertEquals("Test verlassen?", shadowOf(dialog()).getMessage().toString());
        // Declining keeps the running test on its page; only the positive button abandons it.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shows(R.id.page2));
        activity.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shows(R.id.page1));
        assertFalse(shows(R.id.page2));
        startTest("Bert");
        assertTrue(text(R.id.question).startsWith("1) "));
        assertEquals(0, activity.quiz.score);
    }

    @Test
    public void backOnStartPageExits() {
        activity.onBackPressed();
        // This is the same message as for a running test, but here the positive button finishes
        // the activity.
        assertEquals("Test verlassen?", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addFriendCleansSortsAndRejects() {
        addFriend("bert");
        // The comma and the ## are stripped, and both separate saved entries: "Anna, B##" becomes
        // Anna B followed by ##0.
        addFriend("Anna, B##");
        assertEquals("auf der Liste", ShadowToast.getTextOfLatestToast());
        // Entries stay sorted by name, and a new friend starts with a score of 0.
        assertEquals(Arrays.asList("Anna B##0", "bert##0"), activity.quiz.friends);
        addFriend("bert");
        assertEquals("Der Name steht auf der Liste", ShadowToast.getTextOfLatestToast());
        // A blank name counts as empty and gets the same toast as a missing friend name.
        addFriend(" ");
        assertEquals("Gib den Namen deines Freundes/deiner Freundin ein", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.quiz.friends.size());
    }

    @Test
    public void friendListShowsScoresAndCloses() {
        addFriend("Anna");
        click(R.id.list_btn);
        assertTrue(shows(R.id.pagelist));
        assertEquals("Anna", ((TextView) row(0).findViewById(R.id.friendname)).getText().toString());
        assertEquals("0", ((TextView) row(0).findViewById(R.id.score)).getText().toString());
        click(R.id.close_btn);
        assertFalse(shows(R.id.pagelist));
        assertTrue(shows(R.id.page1));
        click(R.id.list_btn);
        // Back with the list open only closes the list and never finishes the activity.
        activity.onBackPressed();
        assertFalse(shows(R.id.pagelist));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteRemovesOnlyConfirmedRow() {
        addFriend("Anna");
        addFriend("Bert");
        addFriend("Cleo");
        click(R.id.list_btn);
        // Row 1 is Bert; the first dialog is declined to prove nothing is removed before
        // confirming.
        row(1).findViewById(R.id.deletebtn).performClick();
        assertEquals("Möchtest du den Namen löschen", title());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, activity.quiz.friends.size());
        row(1).findViewById(R.id.deletebtn).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Anna##0", "Cleo##0"), activity.quiz.friends);
        // Cleo moving up to row 1 shows that the list view was refreshed after the delete.
        assertEquals("Cleo", ((TextView) row(1).findViewById(R.id.friendname)).getText().toString());
    }

    @Test
    public void pickingFriendFillsField() {
        addFriend("Anna");
        addFriend("Bert");
        click(R.id.pick_btn);
        // Item 0 of the picker is Anna, the first name in the sorted list.
        dialog().getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("Anna", text(R.id.friend_text));
    }

    @Test
    public void finishedTestKeepsListedFriendsScore() {
        addFriend("Anna");
        addFriend("Bert");
        playHighTest("Bert");
        // Playing against a listed friend writes the new score into that entry and leaves the
        // others alone.
        assertEquals(Arrays.asList("Anna##0", "Bert##100"), activity.quiz.friends);
    }

    @Test
    public void stateSurvivesRestart() {
        addFriend("Anna");
        // These fields are set directly rather than through the UI, so only saving and loading are
        // under test.
        activity.quiz.rated = true;
        activity.quiz.ratePromptCounter = 4;
        activity.quiz.interstitialCount = 2;
        restart();
        assertEquals(Arrays.asList("Anna##0"), activity.quiz.friends);
        assertTrue(activity.quiz.rated);
        assertEquals(4, activity.quiz.ratePromptCounter);
        assertEquals(2, activity.quiz.interstitialCount);
    }

    @Test
    public void ratePromptUntilRated() {
        playHighTest("Anna");
        // A finished test ends with the rate prompt.
        assertEquals("Bewertung", title());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        click(R.id.again_btn);
        playHighTest("Anna");
        // Declining does not stop the prompt: the next finished test asks again.
        assertTrue(dialog().isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.priralin.bfffreundschafttest"), nextStarted());
        restart();
        // Counting all shown dialogs checks that no dialog at all appears in this third test,
        // since the rated flag came back after the restart.
        int shown = ShadowDialog.getShownDialogs().size();
        playHighTest("Anna");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** Lets no app take market: links, so only the given web page opens. */
    void onlyWebPage(String url) {
        // With checking on, starting an intent that no activity handles throws
        // ActivityNotFoundException, so the market: link fails and the quiz has to fall back.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
    }

    @Test
    public void rateFallsBackToWebPage() {
        playHighTest("Anna");
        String page = "https://play.google.com/store/apps/details?id=com.priralin.bfffreundschafttest";
        // This is called while the rate dialog is still open, so only the press that follows meets
        // the restricted resolver.
        onlyWebPage(page);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse(page), nextStarted());
        // Even the fallback counts as rated.
        assertTrue(activity.quiz.rated);
    }

    @Test
    public void moreAppsOpensDeveloperPage() {
        click(R.id.more_btn);
        assertEquals(Uri.parse("market://search?q=pub:" + MainActivity.DEV_KEY), nextStarted());
    }

    @Test
    public void privacyButtonOpensPage() {
        click(R.id.privacy_btn);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(MainActivity.PRIVACY_URL), intent.getData());
    }

    @Test
    public void interstitialLoadedAtStartAndShownAtEnd() {
        startTest("Anna");
        // InterstitialAd.load calls back at once here, so startTest has already stored an ad.
        assertNotNull(activity.adManager.interstitialAd);
        // The ad is cleared by hand to check that answering loads a new one within two questions.
        activity.adManager.interstitialAd = null;
        answer(HIGH);
        answer(HIGH);
        assertNotNull(activity.adManager.interstitialAd);
        for (int i = 0; i < 8; i++) {
            answer(HIGH);
        }
        // After the tenth answer the ad has been shown, cleared and counted exactly once.
        assertNull(activity.adManager.interstitialAd);
        assertEquals(1, activity.quiz.interstitialCount);
    }
}
