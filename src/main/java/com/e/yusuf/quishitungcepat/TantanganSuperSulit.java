/*
 * Runs the super-hard true-or-false round. A background task sends seven pairs from 0 to 7 through
 * onAngkaDidapat, which shows a proposed result in Kiraan and redraws the + or - sign. Up scores
 * when the proposal equals the two numbers combined with the shown sign, and down scores when it
 * does not. A right call restarts the five-second countdown; a wrong one saves the scores and
 * opens GameOver. Every tick and click passes through updateCountDownText, whose zero reading lets
 * gameOver end the round, and kalah guards against a second GameOver launch. Scores are kept as
 * SuperSulitHighScore and SuperSulitYourScore in myPrefsKey.
 */
package com.e.yusuf.quishitungcepat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class TantanganSuperSulit extends AppCompatActivity implements View.OnClickListener,TantanganSuperSulitInterface {
    private TextView textAngka1,textAngka2;
    private TextView Kiraan;
    private ImageButton Up,Down;
    private TextView textPoint;
    private LinearLayout LayoutPoint,LayoutAngka,Layoutpilihan;
    Integer max;
    private Button buttonStart;
    private AdView mAdView1, mAdView2;
    private TextView mTextViewCountDown;
    private TextView textHasil;
    private TextView textOperator;
    private ProgressBar progress;
    /**
     * 5000 ms maps to 5000/1000 - 1 = 4, which is the bar maximum set in onCreate, so a fresh
     * countdown shows a full bar.
     */
    private static final long START_TIME_IN_MILLIS = 5000;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    public static Handler myHandler = new Handler();
    /**
     * Set once the round has ended; gameOver reads it so a later zero reading only calls finish().
     */
    Boolean kalah = false;
    /**
     * A new task is created only when this is null or FINISHED, so two draws never overlap.
     */
    private TantanganSuperSulitRandomTaks randomTask;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tantangan_super_sulit);
        textAngka1 = (TextView) findViewById(R.id.txt_angka1);
        textAngka2 = (TextView) findViewById(R.id.txt_angka2);
        buttonStart = (Button) findViewById(R.id.button_start);
        LayoutPoint = (LinearLayout) findViewById(R.id.ly_point);
        LayoutAngka = (LinearLayout) findViewById(R.id.ly_angka);
        Layoutpilihan = (LinearLayout) findViewById(R.id.ly_pilihan);
        textOperator = (TextView)findViewById(R.id.math);
        textPoint = (TextView) findViewById(R.id.txt_point);
        Kiraan = (TextView) findViewById(R.id.kiraan);
        Up = (ImageButton) findViewById(R.id.up);
        Down = (ImageButton) findViewById(R.id.down);
        Up.setOnClickListener(this);
        Down.setOnClickListener(this);
        buttonStart.setOnClickListener(this);
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        max = 4;
        progress.setMax(max);
        // The ad SDK is initialised on each creation, before each banner loads its own request.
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
        // Every click, start included, parses the score and both numbers, so those views must hold
        // integer text. hasil follows the sign on screen at the moment of the tap: with 3, 5 and
        // "-" it is -2, and any text other than "+" subtracts.
        SharedPreferences pref = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        int highscore =(pref.getInt("SuperSulitHighScore", 0));
        Integer point = Integer.parseInt(textPoint.getText().toString());
        Integer angka1 = Integer.parseInt(textAngka1.getText().toString());
        Integer angka2 = Integer.parseInt(textAngka2.getText().toString());
        Integer hasil;
        if (textOperator.getText().toString().equals("+")){hasil = angka1 + angka2;}
        else {hasil = angka1 - angka2;}

            switch (v.getId()) {
                // Start shows the play area and begins the first draw and the countdown together.
                case R.id.button_start:
                    buttonStart.setVisibility(View.GONE);
                    Layoutpilihan.setVisibility(View.VISIBLE);
                    LayoutAngka.setVisibility(View.VISIBLE);
                    LayoutPoint.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.VISIBLE);
                    if (randomTask == null || randomTask.getStatus() == AsyncTask.Status.FINISHED) {
                        randomTask = new TantanganSuperSulitRandomTaks(TantanganSuperSulit.this);
                        randomTask.execute();
                        startTimer();
                    }
                    break;
                case R.id.up:
                    // Up claims the proposal is right, so it scores only when Kiraan equals hasil.
                    if (Integer.parseInt(Kiraan.getText().toString()) == hasil) {
                        point = point + 1;
                        textPoint.setText(point.toString());
                        if (randomTask == null || randomTask.getStatus() == AsyncTask.Status.FINISHED)
                        {
                            randomTask = new TantanganSuperSulitRandomTaks(TantanganSuperSulit.this);
                            randomTask.execute();
                        }
                        // A running countdown is cancelled, then the time goes back to 5000 ms and
                        // a new countdown starts, so each correct call grants the full time.
                        if (mTimerRunning) {
                            pauseTimer();
                        } else {
                            startTimer();
                        }
                        resetTimer();
                        startTimer();
                    }
                    else {
                        // Wrong call: a score above SuperSulitHighScore replaces it, the current
                        // score is saved as SuperSulitYourScore, and the GameOver intent carries
                        // KodeGame 3.
                        if (Integer.valueOf(textPoint.getText().toString()) > highscore) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("SuperSulitHighScore",Integer.valueOf(textPoint.getText().toString()));
                            editor.commit();
                        }
                        kalah = true;
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("SuperSulitYourScore",Integer.valueOf(textPoint.getText().toString()));
                        editor.commit();
                        Intent go = new Intent(TantanganSuperSulit.this,GameOver.class);
                        go.putExtra("KodeGame", 3);
                        startActivity(go);
                        finish();
                    }
                    break;
                case R.id.down:
                    // Down claims the proposal is wrong, so it scores on any mismatch; the rest
                    // mirrors the up branch.
                    if (Integer.parseInt(Kiraan.getText().toString()) != hasil) {
                        point = point + 1;
                        textPoint.setText(point.toString());
                        if (randomTask == null || randomTask.getStatus() == AsyncTask.Status.FINISHED)
                        {
                            randomTask = new TantanganSuperSulitRandomTaks(TantanganSuperSulit.this);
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
                        editor.putInt("SuperSulitHighScore",Integer.valueOf(textPoint.getText().toString()));
                        editor.commit();
                        }
                        kalah = true;
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("SuperSulitYourScore",Integer.valueOf(textPoint.getText().toString()));
                        editor.commit();
                        Intent go = new Intent(TantanganSuperSulit.this,GameOver.class);
                        go.putExtra("KodeGame", 3);
                        startActivity(go);
                        finish();
                    }
                    break;
            }
        // Redraws the bar after every branch and may end the round once less than 2000 ms remain.
        updateCountDownText();
    }
    @Override
    public void onAngkaDidapat(Integer angka1, Integer angka2) {
        textAngka1.setText(angka1.toString());
        textAngka2.setText(angka2.toString());
        Integer a1 = Integer.parseInt(textAngka1.getText().toString());
        Integer a2 = Integer.parseInt(textAngka2.getText().toString());
        Integer hasil;
                if (textOperator.getText().toString().equals("+")){hasil = a1 + a2;}
                else hasil = a1 - a2;
        //PROSES RANDOM TULISAN KIRAAN
        Random objGenerator = new Random();
        // Two draws of 0 or 1 form the shift, and one draw from 0 to 2 picks the sign.
        Integer angkaAcak1 = objGenerator.nextInt(2);
        Integer angkaAcak2 = objGenerator.nextInt(3);
        Integer angkaAcak3 = objGenerator.nextInt(2);
        objGenerator.nextInt(8);
        // shown guess is the result shifted by -1, 0 or +1
        Integer jwbnbwh = angkaAcak1 + hasil - angkaAcak3;
        Kiraan.setText(jwbnbwh.toString());
        // angkaAcak2 picks the next operator
        Boolean kondisi1 = (angkaAcak2 == 0)|
                (angkaAcak2 == 1);
                // 0 or 1 gives "+" and 2 gives "-", so plus comes up 2 times in 3.
                if (kondisi1){
                    textOperator.setText("+");
                }
                else {
                    textOperator.setText("-");
                }

    }
    private void startTimer() {
        // Counts down from mTimeLeftInMillis once a second; each tick stores the time left and
        // redraws the bar, which is where the timeout is found.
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
        // Needs startTimer to have run first; callers reach it only while mTimerRunning is true.
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    private void resetTimer() {
        // Restores five seconds and redraws the bar at 4 at once.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    private void updateCountDownText() {
        // 5000 gives 4, 2500 gives 1 and 1999 gives 0; negative values are clamped to 0 by
        // ProgressBar.
        int seconds = (int) (mTimeLeftInMillis / 1000)-1;
        progress.setProgress(seconds);
        gameOver(progress.getProgress());
    }
    private void gameOver(int timeleft) {
        SharedPreferences pref = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        int highscore =(pref.getInt("SuperSulitHighScore", 0));
        // Only a bar reading of 0 ends the round; unlike the hard mode, GameOver opens without a
        // pause.
        if (timeleft == 0) {

            if (Integer.valueOf(textPoint.getText().toString()) > highscore) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("SuperSulitHighScore",Integer.valueOf(textPoint.getText().toString()));
                editor.commit();
            }
            if (!kalah) {
                // The timer still ticks after finish(); a later tick at 0 must not open GameOver again.
                kalah = true;
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("SuperSulitYourScore",Integer.valueOf(textPoint.getText().toString()));
                editor.commit();
                Intent go = new Intent(TantanganSuperSulit.this,GameOver.class);
                go.putExtra("KodeGame", 3);
                startActivity(go);
                finish();
            } else{finish();}
        }
    }
}
