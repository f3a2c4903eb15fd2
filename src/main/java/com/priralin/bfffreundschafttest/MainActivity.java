/*
 * Builds the single screen and routes everything to FriendQuiz. onCreate sets the layout, then
 * creates the AdManager and the quiz, both holding this activity, which is how AdManager later
 * reaches the quiz. The public View methods are click handlers that forward to the quiz, onPause
 * saves its state, and the back key picks a quiz dialog by what is showing.
 */
package com.priralin.bfffreundschafttest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The app's only screen. Creates the ad link and the quiz, and hands the buttons, the back key
 * and pausing on to the quiz.
 */
public class MainActivity extends Activity {

    static final String DEV_KEY = "Priralin";
    static final String PRIVACY_URL = "https://example.com/datenschutz";

    String appId;
    AdManager adManager;
    FriendQuiz quiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appId = getPackageName();
        adManager = new AdManager(this);
        quiz = new FriendQuiz(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause is what lets friends and counters come back after the activity is
        // rebuilt.
        quiz.saveState();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the screen directly; only the exit dialog's
        // positive button does.
        if (quiz.pageList.getVisibility() == View.VISIBLE) {
            quiz.hideFriendList();
        } else if (quiz.questionVisible) {
            quiz.confirmLeaveTest();
        } else {
            quiz.confirmExitTest();
        }
    }

    public void startTest(View v) {
        quiz.startTest();
    }

    // The answer buttons carry their number, 1 to 3, as tag.
    public void answerQuestion(View v) {
        // A missing or non-numeric tag makes parseInt throw.
        quiz.answerQuestion(Integer.parseInt((String) v.getTag()));
    }

    public void resetTest(View v) {
        quiz.resetTest();
    }

    public void addFriend(View v) {
        quiz.addFriend();
    }

    public void showFriendPicker(View v) {
        quiz.showFriendPicker();
    }

    public void showFriendList(View v) {
        quiz.showFriendList();
    }

    public void hideFriendList(View v) {
        quiz.hideFriendList();
    }

    // A row's delete button carries the row position that FriendListAdapter stores as tag.
    public void confirmDeleteFriend(View v) {
        quiz.confirmDeleteFriend((String) v.getTag());
    }

    public void openDeveloperPage(View v) {
        quiz.openDeveloperPage(DEV_KEY);
    }

    public void openUrl(View v) {
        quiz.openUrl(PRIVACY_URL);
    }
}
