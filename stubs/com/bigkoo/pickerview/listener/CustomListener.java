/*
 * Stand-in for com.bigkoo.pickerview.listener.CustomListener (Android-PickerView 3.x), which no
 * registry serves: receives the inflated custom layout so the app can wire its own buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
