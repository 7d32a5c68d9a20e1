/*
 * Plays the three-choice challenge, where one button may show the sum of the two shown numbers.
 * choice reads the numbers from the screen to pick a right or wrong button. Each test follows one
 * way the game goes on or ends: a right choice scores and refills the bar, a wrong choice or an
 * expired countdown stores scores and opens GameOver with code 2, and a back press stops
 * everything.
 */
package com.e.yusuf.quishitungcepat;

import static com.e.yusuf.quishitungcepat.Permainan.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TantanganSulitTest {
    private static final int[] PILIHAN = {R.id.a, R.id.b, R.id.c};

    private static int sum(TantanganSulit game) {
        return number(game, R.id.txt_angka1) + number(game, R.id.txt_angka2);
    }

    /**
     * Scans the buttons in order and returns the first whose number equals the sum when right is
     * true, or differs from it when right is false; for sum 10 and buttons 10, 12, 9 that gives a
     * for right and b for wrong.
     */
    private static int choice(TantanganSulit game, boolean right) {
        for (int id : PILIHAN) {
            if ((number(game, id) == sum(game)) == right) {
                return id;
            }
        }
        // Every button shows the sum: make the first one wrong.
        ((Button) game.findViewById(R.id.a)).setText(String.valueOf(sum(game) + 1));
        return R.id.a;
    }

    @Test
    public void startShowsQuestionAndRightChoiceScoresAndRestartsCountdown() {
        TantanganSulit game = launch(TantanganSulit.class);
        // Before Start only the start button is shown, not the choices.
        assertEquals(View.VISIBLE, game.findViewById(R.id.button_start).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.ly_pilihan).getVisibility());

        tap(game, R.id.button_start);
        ProgressBar bar = game.findViewById(R.id.progressBar1);
        assertEquals(View.VISIBLE, game.findViewById(R.id.ly_pilihan).getVisibility());
        assertEquals(0, number(game, R.id.txt_point));
        // The progress read right after Start counts as a full bar, to compare against later.
        int full = bar.getProgress();
        assertTrue(number(game, R.id.txt_angka1) <= 98 && number(game, R.id.txt_angka2) <= 98);

        idleFor(3000);
        assertTrue(bar.getProgress() < full);
        tap(game, choice(game, true));
        assertEquals(1, number(game, R.id.txt_point));
        assertEquals(full, bar.getProgress());
        // The next question offers its own sum among the choices.
        int right = choice(game, true);
        assertEquals(sum(game), number(game, right));
        // Without the restart, the countdown started at Start would have ended by now.
        idleFor(3000);
        assertFalse(game.isFinishing());
    }

    @Test
    public void wrongChoiceStoresScoresAndOpensGameOver() {
        TantanganSulit game = launch(TantanganSulit.class);
        tap(game, R.id.button_start);
        tap(game, choice(game, true));
        tap(game, choice(game, false));

        assertEquals(1, scores().getInt("SulitYourScore", -1));
        // With preferences empty at launch, the one point reached becomes both score and high
        // score.
        assertEquals(1, scores().getInt("SulitHighScore", -1));
        assertTrue(game.isFinishing());
        assertGameOverOnce(game, 2);
    }

    @Test
    public void countdownRunningOutEndsTheGameOnce() {
        TantanganSulit game = launch(TantanganSulit.class);
        tap(game, R.id.button_start);
        // The countdown outlasts 3000 ms but not 7000 ms, which bounds its length for the other
        // timing checks.
        idleFor(3000);
        assertFalse(game.isFinishing());

        idleFor(4000);
        assertTrue(game.isFinishing());
        // Zero right answers still writes a score of 0.
        assertEquals(0, scores().getInt("SulitYourScore", -1));
        assertGameOverOnce(game, 2);
    }

    @Test
    public void backPressStopsTheCountdown() {
        ActivityController<TantanganSulit> screen = start(TantanganSulit.class);
        tap(screen.get(), R.id.button_start);
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // 7000 ms is past the point where the countdown ended on its own in the timeout test, so
        // if it still fired it would write a score.
        idleFor(7000);

        // -1 is only the default passed here, so seeing it means the key was never written.
        assertEquals(-1, scores().getInt("SulitYourScore", -1));
        assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
    }
}
