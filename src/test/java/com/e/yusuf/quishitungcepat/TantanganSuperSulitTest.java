/*
 * Plays the Up/Down challenge, where the screen shows two numbers, a plus or minus sign and a
 * guess to judge. rightButton works out the true result from what is shown. The tests mirror the
 * three-choice ones with code 3, and add that a stored higher score is kept and that a countdown
 * restarted by a right answer still runs out.
 */
package com.e.yusuf.quishitungcepat;

import static com.e.yusuf.quishitungcepat.Permainan.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TantanganSuperSulitTest {
    /** Up when the shown guess equals the shown sum or difference, else Down. */
    private static int rightButton(TantanganSuperSulit game) {
        String operator = ((TextView) game.findViewById(R.id.math)).getText().toString();
        int a1 = number(game, R.id.txt_angka1), a2 = number(game, R.id.txt_angka2);
        // Any sign other than "+" is taken as minus; for 9 - 4 with guess 5 the answer is up, and
        // with guess 6 it is down.
        int result = operator.equals("+") ? a1 + a2 : a1 - a2;
        return number(game, R.id.kiraan) == result ? R.id.up : R.id.down;
    }

    private static int wrongButton(TantanganSuperSulit game) {
        return rightButton(game) == R.id.up ? R.id.down : R.id.up;
    }

    @Test
    public void startShowsQuestionAndRightJudgementScoresAndRestartsCountdown() {
        TantanganSuperSulit game = launch(TantanganSuperSulit.class);
        tap(game, R.id.button_start);
        ProgressBar bar = game.findViewById(R.id.progressBar1);
        assertEquals(View.VISIBLE, game.findViewById(R.id.ly_angka).getVisibility());
        // The sign is exactly one character, plus or minus.
        assertTrue(((TextView) game.findViewById(R.id.math)).getText().toString().matches("[+-]"));
        assertEquals(0, number(game, R.id.txt_point));
        int full = bar.getProgress();

        idleFor(2000);
        tap(game, rightButton(game));
        assertEquals(1, number(game, R.id.txt_point));
        assertEquals(full, bar.getProgress());
        // Without the restart, the countdown started at Start would have ended by now.
        idleFor(2500);
        assertFalse(game.isFinishing());
    }

    @Test
    public void wrongJudgementStoresScoresAndOpensGameOver() {
        // A stored high score of 5, above the 1 point this game reaches, must survive the loss.
        scores().edit().putInt("SuperSulitHighScore", 5).commit();
        TantanganSuperSulit game = launch(TantanganSuperSulit.class);
        tap(game, R.id.button_start);
        tap(game, rightButton(game));
        tap(game, wrongButton(game));

        assertEquals(1, scores().getInt("SuperSulitYourScore", -1));
        assertEquals(5, scores().getInt("SuperSulitHighScore", -1));
        assertTrue(game.isFinishing());
        assertGameOverOnce(game, 3);
    }

    @Test
    public void countdownRunningOutEndsTheGameOnce() {
        TantanganSuperSulit game = launch(TantanganSuperSulit.class);
        tap(game, R.id.button_start);
        tap(game, rightButton(game));
        // One right answer restarts the countdown; 6000 ms later it has still run out.
        idleFor(6000);

        assertTrue(game.isFinishing());
        // With preferences empty at launch, the point from the right answer is stored as both
        // score and high score.
        assertEquals(1, scores().getInt("SuperSulitYourScore", -1));
        assertEquals(1, scores().getInt("SuperSulitHighScore", -1));
        assertGameOverOnce(game, 3);
    }

    @Test
    public void backPressStopsTheCountdown() {
        ActivityController<TantanganSuperSulit> screen = start(TantanganSuperSulit.class);
        tap(screen.get(), R.id.button_start);
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // Waits longer than the countdown that ended in the other tests, so a countdown still
        // running would store a score.
        idleFor(7000);

        assertEquals(-1, scores().getInt("SuperSulitYourScore", -1));
        assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
    }
}
