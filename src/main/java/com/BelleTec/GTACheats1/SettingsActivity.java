package com.BelleTec.GTACheats1;

import android.support.v7.app.AppCompatActivity;

/**
 * The settings screen opened from the main screen; the app reads no setting, so it holds none.
 */
public class SettingsActivity extends AppCompatActivity {
}
