/*
 * Runs the hard sum-choice round. Tapping start reveals the board and launches a background task
 * that sends seven random number pairs through onAngkaDidapat. Each pair rewrites the two addends
 * and spreads the sum and two decoys over buttons A, B and C. A correct tap adds a point, starts a
 * new draw if the last one has finished, and restarts the six-second countdown; a wrong tap saves
 * the scores and opens GameOver. Every countdown tick and every click ends in updateCountDownText,
 * which maps the time left onto the progress bar and lets gameOver end the round when the bar
 * reads 0. Scores are kept under SulitHighScore and SulitYourScore in the myPrefsKey preferences,
 * and the kalah flag stops the timer path from opening GameOver a second time.
 */
package com.e.yusuf.quishitungcepat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class TantanganSulit extends AppCompatActivity implements View.OnClickListener, TantanganSulitInterface {
    private TextView textAngka1,textAngka2;
    private Button A,B,C;
    private TextView textPoint;
    private LinearLayout LayoutPoint,LayoutAngka,Layoutpilihan;
    Integer max;
    private Button buttonStart;
    private AdView mAdView1, mAdView2;
    private TextView mTextViewCountDown;
    private TextView textHasil;
    private ProgressBar progress;
    /**
     * 6000 ms maps to 6000/1000 - 1 = 5, which is the bar maximum set in onCreate, so a fresh
     * countdown shows a full bar.
     */
    private static final long START_TIME_IN_MILLIS = 6000;
    private boolean mTimerRunning;
    /**
     * Time still owed to the countdown: onTick lowers it and resetTimer restores 6000. startTimer
     * always starts from this value, so a restart without a reset continues from where the last
     * timer stopped.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    public static Handler myHandler = new Handler();
    /**
     * Set once the round has ended by a wrong answer or by gameOver; when gameOver sees another
     * zero reading with this set, it only calls finish().
     */
    Boolean kalah = false;


    /**
     * The drawing task now running or run last. Every place that creates one first checks that
     * this is null or FINISHED, so two tasks never feed the buttons at once.
     */
    private TantanganSulitRandomTaks randomTask;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tantangan_sulit);
        textAngka1 = (TextView) findViewById(R.id.txt_angka1);
        textAngka2 = (TextView) findViewById(R.id.txt_angka2);
        buttonStart = (Button) findViewById(R.id.button_start);
        LayoutPoint = (LinearLayout) findViewById(R.id.ly_point);
        LayoutAngka = (LinearLayout) findViewById(R.id.ly_angka);
        Layoutpilihan = (LinearLayout) findViewById(R.id.ly_pilihan);
        textPoint = (TextView) findViewById(R.id.txt_point);
        A = (Button) findViewById(R.id.a);
        B = (Button) findViewById(R.id.b);
        C = (Button) findViewById(R.id.c);
        A.setOnClickListener(this);
        B.setOnClickListener(this);
        C.setOnClickListener(this);
        buttonStart.setOnClickListener(this);
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        max = 5;
        progress.setMax(max);
        // The ad SDK is initialised on each creation, before the two banners each load their own
        // request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView1 = (AdView)findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        mAdView2 = (AdView)findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
    }

    @Override
    protected void onDestroy() {
        // The countdown outlives finish(); stop it so no later tick saves scores or opens GameOver.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every click, the start button included, first parses the score and both addends from
        // their views, so they must already hold integer text or parseInt throws. hasil is the sum
        // as it is on screen at the moment of the tap.
        SharedPreferences pref = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        int highscore =(pref.getInt("SulitHighScore", 0));
        Integer point = Integer.parseInt(textPoint.getText().toString());
        Integer angka1 = Integer.parseInt(textAngka1.getText().toString());
        Integer angka2 = Integer.parseInt(textAngka2.getText().toString());
        Integer hasil = angka1 + angka2;
        switch (v.getId())
        {
            case R.id.a:
                // The answer is right when A's text equals hasil. While a draw is still running
                // (seven steps about 50 ms apart), the numbers on screen may change again after
                // this check.
                if (Integer.parseInt(A.getText().toString()) == hasil){
                    point = point + 1;
                    textPoint.setText(point.toString());
                    // Start a new draw only when the previous task is absent or finished;
                    // otherwise its remaining pairs become the next question.
                    if (randomTask == null || randomTask.getStatus() == AsyncTask.Status.FINISHED)
                    {
                        randomTask = new TantanganSulitRandomTaks(TantanganSulit.this);
                        randomTask.execute();
                    }
                    // A running countdown is cancelled before resetTimer puts the time back to
                    // 6000 ms and startTimer begins a new one, so each correct answer grants the
                    // full time.
                    if (mTimerRunning) {
                        pauseTimer();
                    } else {
                        startTimer();
                    }
                    resetTimer();
                        startTimer();

                }
                else {
                    // Wrong answer: a score above the stored SulitHighScore replaces it, the
                    // current score is stored as SulitYourScore, and the GameOver intent carries
                    // KodeGame 2.
                    if (Integer.valueOf(textPoint.getText().toString()) > highscore) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("SulitHighScore",Integer.valueOf(textPoint.getText().toString()));
                        editor.commit();
                    }
                    // kalah is set before leaving. The updateCountDownText call at the end of
                    // onClick, and any tick before onDestroy, then only call finish() and do not
                    // open GameOver again.
                    kalah = true;
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("SulitYourScore",Integer.valueOf(textPoint.getText().toString()));
                    editor.commit();
                    Intent go = new Intent(TantanganSulit.this, GameOver.class);
                    go.putExtra("KodeGame", 2);
                    startActivity(go);
                    finish();
                }
                break;
            case R.id.b:
                // Same flow as button A, checked against B's text.
                if (Integer.parseInt(B.getText().toString()) == hasil){
                    point = point +1;
                    textPoint.setText(point.toString());
                    if (randomTask == null || randomTask.getStatus() == AsyncTask.Status.FINISHED)
                    {
                        randomTask = new TantanganSulitRandomTaks(TantanganSulit.this);
                        randomTask.execute();
                    }
                    if (mTimerRunning) {
                        pauseTimer();
                    } else {
                        startTimer();
                    }
                    resetTimer();
                        startTimer();

                }
                else {
                    if (Integer.valueOf(textPoint.getText().toString()) > highscore) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("SulitHighScore",Integer.valueOf(textPoint.getText().toString()));
                        editor.commit();
                    }
                    kalah = true;
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("SulitYourScore",Integer.valueOf(textPoint.getText().toString()));
                    editor.commit();
                    Intent go = new Intent(TantanganSulit.this, GameOver.class);
                    go.putExtra("KodeGame", 2);
                    startActivity(go);
                    finish();
                }
                break;
            case R.id.c:
                // Same flow as button A, checked against C's text.
                if (Integer.parseInt(C.getText().toString()) == hasil){
                    point = point +1;
                    textPoint.setText(point.toString());
                    progress.setProgress(0);
                    if (randomTask == null || randomTask.getStatus() == AsyncTask.Status.FINISHED)
                    {
                        randomTask = new TantanganSulitRandomTaks(TantanganSulit.this);
                        randomTask.execute();
                    }
                    if (mTimerRunning) {
                        pauseTimer();
                    } else {
                        startTimer();
                    }
                    resetTimer();
                        startTimer();

                }
                else {
                    if (Integer.valueOf(textPoint.getText().toString()) > highscore) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("SulitHighScore",Integer.valueOf(textPoint.getText().toString()));
                        editor.commit();
                    }
                    kalah = true;
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("SulitYourScore",Integer.valueOf(textPoint.getText().toString()));
                    editor.commit();
                    Intent go = new Intent(TantanganSulit.this, GameOver.class);
                    go.putExtra("KodeGame", 2);
                    startActivity(go);
                    finish();
                }
                break;
            case R.id.button_start:
                // Start shows the play area and begins the first draw and the countdown together.
                buttonStart.setVisibility(View.GONE);
                Layoutpilihan.setVisibility(View.VISIBLE);
                LayoutAngka.setVisibility(View.VISIBLE);
                LayoutPoint.setVisibility(View.VISIBLE);
                progress.setVisibility(View.VISIBLE);

                if (randomTask == null || randomTask.getStatus() == AsyncTask.Status.FINISHED)
                {
                    randomTask = new TantanganSulitRandomTaks(TantanganSulit.this);
                    randomTask.execute();
                    startTimer();
                }
                break;
        }
        // Runs after every branch. It redraws the bar from the time left and may end the round
        // through gameOver, which happens once less than 2000 ms remain.
        updateCountDownText();
    }
    @Override
    public void onAngkaDidapat(Integer angka1, Integer angka2) {
        textAngka1.setText(angka1.toString());
        textAngka2.setText(angka2.toString());
        Integer a1 = Integer.parseInt(textAngka1.getText().toString());
        Integer a2 = Integer.parseInt(textAngka2.getText().toString());
        Integer sum = a1 + a2;
        Random objGenerator = new Random();
        // Three draws from 0 to 7: the first places the answer, the second and third are how far
        // the decoys sit above and below the sum.
        Integer angkaAcak1 = objGenerator.nextInt(8);
        Integer angkaAcak2 = objGenerator.nextInt(8);
        Integer angkaAcak3 = objGenerator.nextInt(8);
        // angkaAcak1 decides which button shows the correct answer
        Boolean kondisi1 = (angkaAcak1 == 0) |
                (angkaAcak1 == 1) |
                (angkaAcak1 == 2);
        // Values 0 to 2 put the answer on A, 3 to 5 on B, and 6 or 7 on C, so C holds it 2 times
        // in 8 and A and B 3 times in 8 each.
        Boolean kondisi2 = (angkaAcak1 == 3) |
                (angkaAcak1 == 4) |
                (angkaAcak1 == 5);
        Boolean kondisi3 = (angkaAcak1 == 6) |
                (angkaAcak1 == 7) |
                (angkaAcak1 == 8);
        //PROSES RANDOM TULISAN PILIHAN
        if (kondisi1)
        {
            // Example: 12 + 30 with draws 1, 4 and 6 shows A = 42, B = 46, C = 36.
            A.setText(Integer.toString(sum));
            B.setText(Integer.toString(sum+ angkaAcak2));
            C.setText(Integer.toString(sum- angkaAcak3));
        }
        else if(kondisi2)
        {
            A.setText(Integer.toString(sum+ angkaAcak2));
            B.setText(Integer.toString(sum));
            C.setText(Integer.toString(sum- angkaAcak3));
        }
        else if(kondisi3)
        {
            A.setText(Integer.toString(sum-angkaAcak3));
            B.setText(Integer.toString(sum+ angkaAcak2));
            C.setText(Integer.toString(sum));
        }

    }
    private void startTimer() {
        // Counts down from whatever mTimeLeftInMillis holds, ticking once a second. Each tick
        // stores the time left and redraws the bar, and that is how the timeout is found; onFinish
        // only clears the running flag.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
            }
        }.start();
        mTimerRunning = true;
    }
    private void pauseTimer() {
        // mCountDownTimer starts null, so this needs startTimer to have run first; callers only
        // reach it while mTimerRunning is true.
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    private void resetTimer() {
        // Restores the full six seconds and redraws the bar at 5 straight away.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    private void updateCountDownText() {
        // 6000 gives 5, 4500 gives 3 and 1999 gives 0. Below 1000 the value is negative and
        // ProgressBar clamps it to 0, so gameOver sees 0 whenever less than 2000 ms remain.
        int seconds = (int) (mTimeLeftInMillis / 1000)-1;
        progress.setProgress(seconds);
        gameOver(progress.getProgress());
    }

    private void gameOver(int timeleft) {
        SharedPreferences pref = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        int highscore =(pref.getInt("SulitHighScore", 0));

        // Only a bar reading of 0 ends the round; any other value returns without touching the
        // preferences.
        if (timeleft == 0) {

            if (Integer.valueOf(textPoint.getText().toString()) > highscore) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("SulitHighScore",Integer.valueOf(textPoint.getText().toString()));
                editor.commit();
            }
            // Holds the calling thread, which is the UI thread for both ticks and clicks, for half
            // a second before leaving the screen.
            SystemClock.sleep(500);
            if (!kalah) {
                // The timer still ticks after finish(); a later tick at 0 must not open GameOver again.
                kalah = true;
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("SulitYourScore",Integer.valueOf(textPoint.getText().toString()));
                editor.commit();
                Intent go = new Intent(TantanganSulit.this, GameOver.class);
                go.putExtra("KodeGame", 2);
                startActivity(go);
                finish();
            } else{finish();}
        }
    }
}
