/*
 * Receives each number pair the hard-mode drawing task publishes.
 */
package com.e.yusuf.quishitungcepat;

public interface TantanganSulitInterface {
    public void onAngkaDidapat(Integer angka1, Integer angka2);
}
