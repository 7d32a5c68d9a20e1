package com.e.yusuf.quishitungcepat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Ends both challenges. It shows the finished game's score and that challenge's high score, read
 * from the keys that KodeGame names: 2 for TantanganSulit, 3 for TantanganSuperSulit.
 */
public class GameOver extends AppCompatActivity {
    private TextView textSkor, textHighScore;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);
        textSkor = (TextView) findViewById(R.id.txt_skor);
        textHighScore = (TextView) findViewById(R.id.txt_highscore);
        SharedPreferences pref = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        String game = getIntent().getIntExtra("KodeGame", 2) == 3 ? "SuperSulit" : "Sulit";
        textSkor.setText(getString(R.string.skor_kamu, pref.getInt(game + "YourScore", 0)));
        textHighScore.setText(getString(R.string.skor_tertinggi, pref.getInt(game + "HighScore", 0)));
    }
}
