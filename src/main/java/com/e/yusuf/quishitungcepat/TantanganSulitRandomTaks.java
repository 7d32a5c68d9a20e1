/*
 * Draws seven pairs of numbers from 0 to 98 on a background thread, 50 ms apart. Each pair reaches
 * the listener's onAngkaDidapat on the UI thread through publishProgress, and the screen ends up
 * showing the seventh pair.
 */
package com.e.yusuf.quishitungcepat;

import android.os.AsyncTask;

import java.util.Random;

public class TantanganSulitRandomTaks extends AsyncTask<Void,Integer , Void> {
    private final TantanganSulitInterface context;

    public TantanganSulitRandomTaks(TantanganSulitInterface context) {
        this.context = context;
    }
    @Override
    protected Void doInBackground(Void... voids) {
        Random objGenerator = new Random();

        try{
            // Any exception, such as an interrupt during the sleep, ends the loop early and leaves
            // the last published pair on screen.
            for (int i= 0; i<7; i++){
                // PROSES RANDOM
                // Choose two numbers from 0 to 98

                Integer angkaAcak1 = objGenerator.nextInt(99);
                Integer angkaAcak2 = objGenerator.nextInt(99);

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
