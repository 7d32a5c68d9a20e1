/*
 * Receives each number pair the super-hard drawing task publishes.
 */
package com.e.yusuf.quishitungcepat;

public interface TantanganSuperSulitInterface {
    public void onAngkaDidapat(Integer angka1, Integer angka2);
}
