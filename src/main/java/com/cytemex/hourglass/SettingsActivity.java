/*
 * Shows the two switches with their values from the "hourglass" preferences file and writes each
 * flip straight back through SPUtil, so other screens get the new value the next time they read
 * it.
 */
package com.cytemex.hourglass;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.cytemex.hourglass.utils.SPUtil;

/**
 * Turns the bell and the time display (countdown or progress) on or off.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        final SPUtil spUtil = new SPUtil(this, "hourglass");
        // One listener serves both switches: the sound switch's id selects setSound, and any other
        // id is taken as the time-display switch.
        CompoundButton.OnCheckedChangeListener save = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.sound_switch) {
                    spUtil.setSound(isChecked);
                } else {
                    spUtil.setTimeShow(isChecked);
                }
            }
        };
        Switch soundSwitch = findViewById(R.id.sound_switch);
        // The saved value is applied before the listener is attached, so filling in the screen
        // writes nothing back.
        soundSwitch.setChecked(spUtil.getSound());
        soundSwitch.setOnCheckedChangeListener(save);
        Switch timeShowSwitch = findViewById(R.id.time_show_switch);
        timeShowSwitch.setChecked(spUtil.isTimeShow());
        timeShowSwitch.setOnCheckedChangeListener(save);
    }
}
