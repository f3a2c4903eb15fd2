/*
 * Runs a ten-question friendship test on one activity's screens and keeps a saved list of friends
 * with their last scores. The constructor looks up the views and calls loadState, which creates
 * the editor that saveState reuses. startTest checks both names and calls nextQuestion, which
 * draws a question set when questionIndex is 0, fills the question page and, after the tenth
 * answer, schedules showResult; each answerQuestion call adds points and moves on through
 * nextQuestion. showResult sets the stars, offers the rating prompt and writes the score into the
 * friends list. resetTest returns to the start page for a new round.
 */
package com.priralin.bfffreundschafttest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FriendQuiz {

    MainActivity activity;
    QuestionBank questionBank;
    /**
     * The bank's map; only key 1 is read, and its array is shuffled in place each time a set is
     * drawn.
     */
    Map<Integer, String[]> questions;



    /**
     * Counts the questions asked so far; past 10 once the test has ended. At 0 no question set is
     * drawn yet, and nextQuestion draws a new one.
     */
    int questionIndex = 0;
    /**
     * Result of splitting the current entry on "#####": the question text at index 0 and the
     * "##"-joined answers at index 1.
     */
    String[] currentQuestionParts;
    /**
     * Answers in stored order until showAnswerButtons shuffles them into button order;
     * answerQuestion reads it with the button number minus one.
     */
    String[] currentAnswers;
    /**
     * Texts of the first, second and third stored answers after name substitution, worth 10, 8 and
     * 6 points; a tap is scored by matching text, so the button shuffle does not change the
     * points.
     */
    String answerHigh;
    String answerMid;
    String answerLow;
    /**
     * Sum for the round; ten answers at 6 to 10 points each give a total from 60 to 100.
     */
    int score = 0;

    /**
     * Eleven entries are drawn per round, and questions 1 to 10 read entries 0 to 9.
     */
    String[] shuffledQuestions;
	/**
	 * Trimmed friend name, read again at each question and put in place of the underscore
	 * placeholder.
	 */
	String friendName;
	
	LinearLayout page1Layout;
	FrameLayout page2Layout;
	LinearLayout page3Layout;
	LinearLayout pageList;
	
	ProgressBar progressBar;
	RatingBar ratingBar;
	TextView nameText;
	TextView friendText;
	TextView questionText;
	TextView resultText;
	Button answer1Button;
	Button answer2Button;
	Button answer3Button;
	ListView friendListView;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
   
   /**
    * True only while the question page is showing; showQuestionScreen sets it, and showStartScreen
    * and showResult clear it.
    */
   public boolean questionVisible = false;

   public int interstitialCount = 0;
   /**
    * Saved under "rate"; maybeShowRatePrompt counts it up and resets it when it prompts.
    */
   public int ratePromptCounter = 0;
   /**
    * Saved under "rated"; once rateApp sets it, maybeShowRatePrompt shows no more prompts.
    */
   public boolean rated = false;

   /**
    * Entries have the form "name##score", for example "Anna##0" right after adding; saveState
    * joins them with commas.
    */
   ArrayList friends = new ArrayList();
   String separator = "##";


    public FriendQuiz(MainActivity activity) {
        this.activity = activity;

        questionBank = new QuestionBank();
        questions = questionBank.questions;
        
    	page1Layout = activity.findViewById(R.id.page1);
    	page2Layout = activity.findViewById(R.id.page2);
    	page3Layout = activity.findViewById(R.id.page3);
    	pageList = activity.findViewById(R.id.pagelist);

    	progressBar = activity.findViewById(R.id.question_progress);
    	ratingBar = activity.findViewById(R.id.ratingBar);
    	
    	nameText = activity.findViewById(R.id.name_text);
    	friendText = activity.findViewById(R.id.friend_text);

    	questionText = activity.findViewById(R.id.question);
    	resultText = activity.findViewById(R.id.result);

    	answer1Button = activity.findViewById(R.id.answer1_btn);
    	answer2Button = activity.findViewById(R.id.answer2_btn);
    	answer3Button = activity.findViewById(R.id.answer3_btn);
    	friendListView = activity.findViewById(R.id.friendlistview);

        // Must run in the constructor, since it creates prefsEditor, which saveState writes
        // through.
        loadState();
    }


	public void addFriend(){
       // Removes "##" and "," because each entry is split on "##" and the whole list is saved
       // comma-joined; either inside a name would break the entry apart when it is read back.
       String fname = friendText.getText().toString().trim().replace(separator, "").replace(",","");
       // Writes the cleaned name back, so the entry added below, which reads friendText again,
       // gets the cleaned text.
       friendText.setText(fname);

       if(fname.isEmpty()){
         Toast.makeText(activity.getBaseContext(), "Gib den Namen deines Freundes/deiner Freundin ein", Toast.LENGTH_SHORT).show();
       }else{
          boolean contains = false;
          for (int i = 0; i < friends.size(); i++) {
          	String item = (String) friends.get(i);
          	String[] parts = item.split(separator);
          	// Exact, case-sensitive match on the trimmed name part, so "anna" is still added when
          	// "Anna" is on the list.
          	if(parts.length > 1 && parts[0].trim().equals(fname)){
               contains = true;
          	}
          }

          if(!contains){
              // A new friend starts with score 0 until a finished test updates it.
              friends.add(friendText.getText().toString() + separator + "0");
              // Compares whole "name##score" strings without case, which puts the entries in name
              // order.
              Collections.sort(friends, new Comparator<String>() {
                   @Override
                   public int compare(String lhs, String rhs) {
                       return lhs.compareToIgnoreCase(rhs);
                   }
              });
              Toast.makeText(activity.getBaseContext(), "auf der Liste", Toast.LENGTH_SHORT).show();
          }else{
             Toast.makeText(activity.getBaseContext(), "Der Name steht auf der Liste", Toast.LENGTH_SHORT).show();
          }
       }
    }


    public void updateFriendScore(int score){
        // Looks up the entry for the name now in the friend field; only the first match is
        // changed, and with no match the list stays the same.
        String fname = friendText.getText().toString().trim().replace(separator, "");
        for (int i = 0; i < friends.size(); i++) {
        	String item = (String) friends.get(i);
        	String[] parts = item.split(separator);
        	if(parts.length > 1 && parts[0].trim().equals(fname)){
                // Rebuilds the entry from its name part: "Anna##0" with score 86 becomes
                // "Anna##86".
                friends.set(i, parts[0] + separator + score);
                break;
        	}
        }
    }

   public void answerQuestion(int i){
    	// Past the tenth answer the buttons stay visible until the result shows; taps then count
    	// for nothing.
    	if (questionIndex > 10) return;
    	// i is the button number from 1 to 3; the text is trimmed and filled in the same way as
    	// answerHigh, answerMid and answerLow so that equals can match it.
    	String answer = currentAnswers[i-1].trim().replace("___________", friendName);

    	// For example, if the tapped button shows the stored second answer, it equals answerMid
    	// and adds 8 points.
    	if(answer.equals(answerHigh)){
            score += 10;
    	}else if(answer.equals(answerMid)) {
            score += 8;
        }else if(answer.equals(answerLow)) {
            score += 6;
    	}

    	nextQuestion();
    }


  public void hideFriendList(){
    pageList.setVisibility(View.GONE);
   }

  public void confirmDeleteFriend(String s){
   // s is the position tag set by FriendListAdapter; parseInt throws NumberFormatException on text
   // that is not a number.
   final int index = Integer.parseInt(s);
   AlertDialog.Builder builder = new AlertDialog.Builder(activity);
   builder.setTitle("Möchtest du den Namen löschen");
   builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
       public void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();
       }
   });
  builder.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
   public void onClick(DialogInterface dialog, int which) {
    // Copies every entry except the one at index into a new list; the current adapter still holds
    // the old list, so a new adapter is set to show the change.
    ArrayList tmp = new ArrayList();
    for (int i = 0; i < friends.size(); i++) {
       if(i != index){
            tmp.add(friends.get(i));
       }
    }
    friends = tmp;

     friendListView.setAdapter(new FriendListAdapter(activity, friends));
     dialog.dismiss();
   }
  });
  builder.show();

 }


   public void confirmExitTest(){
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle("Test verlassen");
      builder.setMessage("Test verlassen?")
              .setCancelable(false)
              .setPositiveButton("Ja", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
              // Yes closes the whole activity, not just the test.
              activity.finish();
          }
      });
      builder.setNegativeButton("Nein",new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
                 dialog.cancel();
          }
      });
      AlertDialog alert = builder.create();
      alert.show();
  }



  public void confirmLeaveTest(){
     AlertDialog.Builder builder = new AlertDialog.Builder(activity);
     builder.setTitle("Verlassen den Test");
     builder.setMessage("Test verlassen?")
             .setCancelable(false)
             .setPositiveButton("Ja", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int id) {
          // Abandons the test as resetTest does, so the next test starts at question 1.
          resetTest();
         }
     });
     builder.setNegativeButton("Nein",new DialogInterface.OnClickListener() {
     public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
         }
     });
     AlertDialog alert = builder.create();
     alert.show();
 }



  public void showFriendPicker(){
   AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
   builderSingle.setTitle("Wähle eine(n) Freund(in)");

    // Lists only the name part of each entry, so scores do not appear in the picker.
    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_singlechoice);

    for (int i = 0; i < friends.size(); i++) {
    	String item = (String) friends.get(i);
    	String[] parts = item.split(separator);

    	arrayAdapter.add(parts[0]);
    }

    builderSingle.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                // Choosing a name fills the friend field, which startTest and updateFriendScore
                // read.
                friendText.setText(strName);
            }
        });

        builderSingle.show();
    }


    public void openDeveloperPage(String devKey){
        try {
            // The market: link is tried first; if starting it throws, for example when no app
            // handles that scheme, the web page is tried instead, and a second failure is ignored.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + devKey)));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + devKey)));
            } catch (Exception e2) {

            }
        }
    }

     public void openUrl(String url){
            try {
                // Any failure to start the view intent is caught and ignored, so a bad or
                // unhandled URL does nothing.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {

            }
    }


    public void rateApp(String appId){
        try {
            // rated is set and saved before each launch, so prompts stop even when neither link
            // opens.
            rated = true;
            saveState();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (Exception e) {
            try {
                rated = true;
                saveState();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
            } catch (Exception e2) {

            }
        }
    }


    public void showRatePrompt(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Bewertung");
        builder.setMessage("Wir schätzen dein Feedback.\nDanke, dass du uns unterstützt hast.").setCancelable(false)
                .setPositiveButton("Bewerte uns", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Passes the activity's appId to rateApp, which builds the store links
                        // from it.
                        rateApp(activity.appId);
                    }
                })
                .setNegativeButton("Später", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }



    public void maybeShowRatePrompt(boolean end){
        ratePromptCounter++;
        // The counter goes up on every call; a prompt appears when not yet rated and either the
        // count now exceeds 10 or end is true. showResult passes true, so each finished round
        // prompts until the app is rated.
        if(!rated && (ratePromptCounter > 10 || end)){
            ratePromptCounter = 0;
            saveState();
            showRatePrompt();
        }
    }


	void loadState(){	
		 // All values live in the private "MyApp" preferences; the keys are "ic", "rate", "rated"
		 // and "data".
		 prefs = activity.getApplicationContext().getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		 prefsEditor = prefs.edit();

         // The current field values act as defaults when a key has not been saved yet.
         interstitialCount = prefs.getInt("ic",interstitialCount);
         ratePromptCounter = prefs.getInt("rate",ratePromptCounter);
         rated = prefs.getBoolean("rated", rated);

		 String data = prefs.getString("data","");
		 // "".split(",") returns one empty string, so without this check the list would start with
		 // one blank entry.
		 if (data.equals("")) {
		     friends = new ArrayList<String>();
		 }else{
		     // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that
		     // addFriend can grow.
		     friends = new ArrayList<String>(Arrays.asList(data.split(",")));
		 }	 
	}

	void saveState(){
		// Entries hold no commas because addFriend strips them, so loadState can split this back
		// into the same entries.
		String data = TextUtils.join(",", friends);
		prefsEditor.putString("data", data);
        prefsEditor.putInt("ic", interstitialCount);
        prefsEditor.putInt("rate", ratePromptCounter);
        prefsEditor.putBoolean("rated", rated);
		// commit writes to storage at once rather than in the background.
		prefsEditor.commit();
	}


    void showAnswerButtons(){
        // Needs at least three answers, one for each button.
        if(currentAnswers != null && currentAnswers.length > 2) {

            // Arrays.asList is backed by currentAnswers, so the shuffle reorders that array
            // itself; toArray then makes a copy.
            List<String> list = Arrays.asList(currentAnswers);
            Collections.shuffle(list);
            currentAnswers = list.toArray(new String[list.size()]);

            answer1Button.setText(currentAnswers[0].trim().replace("___________", friendName));
            answer2Button.setText(currentAnswers[1].trim().replace("___________", friendName));
            answer3Button.setText(currentAnswers[2].trim().replace("___________", friendName));

            showQuestionScreen();

            answer1Button.clearAnimation();
            answer2Button.clearAnimation();
            answer3Button.clearAnimation();

            // Moves each button right by the width of page1Layout so that it can slide back into
            // place.
            answer1Button.setTranslationX(page1Layout.getWidth());
            answer2Button.setTranslationX(page1Layout.getWidth());
            answer3Button.setTranslationX(page1Layout.getWidth());

            // The buttons slide in one after another, at about 50, 150 and 250 ms, each delay
            // counted from the runnable before.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    answer1Button.animate().translationX(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answer2Button.animate().translationX(0);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    answer3Button.animate().translationX(0);
                                }
                            }, 100);
                        }

                    }, 100);
                }
            }, 50);

        }
    }



	void nextQuestion() {

        if (questionIndex == 0) {
            // Arrays.asList is backed by the bank's array, so this shuffle reorders it in place
            // before the copy is taken.
            String[] a = questions.get(1);
            List<String> list = Arrays.asList(a);
            Collections.shuffle(list);
            a = list.toArray(new String[list.size()]);
			// Keeps the first 11 of the shuffled entries; copyOfRange pads with nulls if the
			// source holds fewer than 11.
			a = Arrays.copyOfRange(a, 0, 11);
			shuffledQuestions = a;
		}

        // Just before the third question, it loads an interstitial if the ad manager exists and
        // holds none.
        if(questionIndex == 2 && activity.adManager!=null && activity.adManager.interstitialAd == null) {
            activity.adManager.loadInterstitial();
        }

	
		// The test ends after the tenth answer. The result appears 300 ms after the interstitial
		// is requested. questionIndex moves past 10 so that answerQuestion ignores further taps.
		if (shuffledQuestions == null || shuffledQuestions.length <= 0 || questionIndex >= 10) {
             questionIndex++;

             if(activity.adManager!=null) {
                activity.adManager.showInterstitial();
             }
    		 new Handler().postDelayed(new Runnable() {
            		@Override
            		public void run() {
                           showResult();
            		}
    		}, 300);

			return;
		}

		
        questionIndex++;
        // Ten percent per question, for example 30 while question 3 is shown.
        progressBar.setProgress(questionIndex*10);

        //page 2
        friendName = friendText.getText().toString().trim();
        // For example, "Wie oft streitest du mit ___________?#####Niemals##Manchmal##Jeden Tag"
        // splits into the question and "Niemals##Manchmal##Jeden Tag", which then splits into
        // three answers.
        currentQuestionParts = shuffledQuestions[questionIndex-1].split("#####");
        currentAnswers = currentQuestionParts[1].split("##");
        String q = currentQuestionParts[0].trim().replace("___________", friendName);
        questionText.setText(questionIndex + ") "+ q);


        // Taken from the stored order before showAnswerButtons shuffles currentAnswers; this is
        // how position in the bank sets the points.
        answerHigh = currentAnswers[0].trim().replace("___________", friendName);
        answerMid = currentAnswers[1].trim().replace("___________", friendName);
        answerLow = currentAnswers[2].trim().replace("___________", friendName);

        showAnswerButtons();
    }


    void showStartScreen(){
        pageList.setVisibility(View.GONE);
        page3Layout.setVisibility(View.GONE);
        page2Layout.setVisibility(View.GONE);
        page1Layout.setVisibility(View.VISIBLE);

        friendText.setText("");
        questionVisible = false;
    }


    void showQuestionScreen(){
        page1Layout.setVisibility(View.GONE);
        page3Layout.setVisibility(View.GONE);
        page2Layout.setVisibility(View.VISIBLE);

        questionVisible = true;
    }



    void showResult(){
        page2Layout.setVisibility(View.GONE);
        page3Layout.setVisibility(View.VISIBLE);

        questionVisible = false;


        // 91 to 100 gives three stars, 71 to 90 two, and 70 or less one; nine top answers and one
        // middle answer make 98, which gives three stars.
        if(score > 90) {
            ratingBar.setProgress(3);
		}else if(score <= 70){
            ratingBar.setProgress(1);
        }else{
        	ratingBar.setProgress(2);
        }
 
		// Shows the plain total, such as "86", with no unit.
		resultText.setText(score + "");

        maybeShowRatePrompt(true);

        // Runs while the friend field still holds the tested name; showStartScreen clears it only
        // later.
        updateFriendScore(score);
    }



    public void showFriendList(){
        friendListView.setAdapter(new FriendListAdapter(activity, friends));
        pageList.setVisibility(View.VISIBLE);
    }



   public void startTest(){
	    
	     // Both fields must hold more than whitespace before a round starts.
	     String name = nameText.getText().toString().trim();
	     String fname = friendText.getText().toString().trim();
	     
	     if(name.equals("")){
	    	 Toast.makeText(activity.getBaseContext(), "Gib deinen Namen ein" , Toast.LENGTH_SHORT).show();
	     }else if(fname.equals("")) {
	    	 Toast.makeText(activity.getBaseContext(), "Gib den Namen deines Freundes/deiner Freundin ein", Toast.LENGTH_SHORT).show();
	     }else{
    	    // Draws a fresh question set when questionIndex is 0, otherwise carries on from the
    	    // current index.
    	    nextQuestion();

            if(activity.adManager!=null) {
               activity.adManager.loadInterstitial();
            }

    	 }
   }
   



   public void resetTest(){	
		// With questionIndex at 0, the next nextQuestion draws a new shuffled set, replacing the
		// old shuffledQuestions.
		questionIndex = 0;
		score = 0;
		showStartScreen();
	} 	
}
