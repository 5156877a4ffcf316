package com.welletro.haute;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welletro.haute.ui.activity.MainActivity;
import com.welletro.haute.ui.activity.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    @Test
    public void firstStartPicksProfileThenShowsColourPicker() {
        TestDevice.boot(true);
        Activity main = TestDevice.launch().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());

        Activity profile = TestDevice.start(next).get();
        profile.findViewById(R.id.female).performClick();
        TestDevice.idle(700);
        Intent back = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        Activity main2 = TestDevice.start(back).get();
        assertFalse(main2.isFinishing());
        assertNotNull(main2.findViewById(R.id.look_view));
    }
}
