/*
 * Draws seven pairs from 0 to 7 off the UI thread, 50 ms apart, and delivers each one to
 * onAngkaDidapat on the UI thread; the seventh pair is the one the player answers.
 */
package com.e.yusuf.quishitungcepat;

import android.os.AsyncTask;

import java.util.Random;

public class TantanganSuperSulitRandomTaks extends AsyncTask<Void,Integer , Void> {
    private final TantanganSuperSulitInterface context;

    /**
     * Takes the screen itself but keeps it only as the callback interface.
     */
    public TantanganSuperSulitRandomTaks(TantanganSuperSulit context) {
        this.context = context;
    }
    @Override
    protected Void doInBackground(Void... voids) {
        Random objGenerator = new Random();

        try{
            // Any exception ends the loop early, leaving the last published pair shown.
            for (int i= 0; i<7; i++){
                // PROSES RANDOM
                // Choose two numbers from 0 to 7

                Integer angkaAcak1 = objGenerator.nextInt(8);
                Integer angkaAcak2 = objGenerator.nextInt(8);

                // Display the numbers
                Thread.sleep(50);
                publishProgress(angkaAcak1,angkaAcak2);



            }
            return null;
        }
        catch(Exception e)
        {
            return null;
        }
    }
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        context.onAngkaDidapat(values[0],values[1]);
    }
}
