package com.cytemex.hourglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cytemex.hourglass.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void job1_firstScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("- -", ((TextView) activity.findViewById(R.id.time_show_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_iv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.finish_iv).getVisibility());
        assertFalse(new SPUtil(activity, "hourglass").isNeedSaveInstallDate());
    }
}
