/*
 * Checks that the game-over screen reads the score pair of the challenge named by the KodeGame
 * extra, by writing both pairs to the shared preferences and opening the screen once for each
 * code.
 */
package com.e.yusuf.quishitungcepat;

import static com.e.yusuf.quishitungcepat.Permainan.scores;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    private static String[] shown(int kodeGame) {
        Intent go = new Intent(RuntimeEnvironment.getApplication(), GameOver.class).putExtra("KodeGame", kodeGame);
        // setup drives the screen through create, start and resume, so onCreate has already filled
        // both text views when they are read.
        GameOver screen = Robolectric.buildActivity(GameOver.class, go).setup().get();
        return new String[] {
                ((TextView) screen.findViewById(R.id.txt_skor)).getText().toString(),
                ((TextView) screen.findViewById(R.id.txt_highscore)).getText().toString()};
    }

    @Test
    public void showsTheScoresOfTheChallengeThatEnded() {
        // Four distinct values mean each assertion passes only if its own key was read; commit
        // writes them before the screen is built.
        scores().edit().putInt("SulitYourScore", 3).putInt("SulitHighScore", 7)
                .putInt("SuperSulitYourScore", 11).putInt("SuperSulitHighScore", 13).commit();

        assertEquals("Skor kamu: 3", shown(2)[0]);
        assertEquals("Skor tertinggi: 7", shown(2)[1]);
        assertEquals("Skor kamu: 11", shown(3)[0]);
        assertEquals("Skor tertinggi: 13", shown(3)[1]);
    }
}
