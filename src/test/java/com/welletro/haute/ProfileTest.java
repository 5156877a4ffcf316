/*
 * Drives the gender picker opened from the main screen on a Robolectric device that has a camera
 * and a saved female profile. A tap on the female figure leaves the picker open. A later tap on
 * the male figure saves the male choice and finishes the picker. The main screen's collections
 * then build their rows for the saved choice.
 */
package com.welletro.haute;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welletro.haute.ui.activity.ProfileActivity;
import com.welletro.haute.ui.fragment.CollectionsFragment;
import com.welletro.haute.utils.ProfileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileTest {

    @Test
    public void laterTapOnTheOtherFigureSavesItAndCloses() {
        // Starting from a saved female profile makes the male tap a real change, which
        // ProfileUtils.isMale can then show.
        TestDevice.bootWithProfile(false);
        Activity main = TestDevice.launch().get();
        // The drawer's gender entry opens the picker without extras.
        Activity profile = TestDevice.start(new Intent(main, ProfileActivity.class)).get();
        profile.findViewById(R.id.female).performClick();
        // Half a second of queued main-thread work runs first, so a delayed finish would already
        // show here; the picker is still open.
        TestDevice.idle(500);
        assertFalse(profile.isFinishing());

        profile.findViewById(R.id.male).performClick();
        TestDevice.idle(500);
        assertTrue(ProfileUtils.isMale());
        assertTrue(profile.isFinishing());

        // Back on the main screen, the collections show the male mannequins.
        CollectionsFragment collections = (CollectionsFragment) main.getFragmentManager().findFragmentById(R.id.content_collections);
        ListView list = collections.getListView();
        // Row 1 is built straight from the adapter with no recycled view, so it reflects the
        // profile saved above; its container is expected to hold 4 mannequins for the male choice.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
        assertEquals(4, ((ViewGroup) row.findViewById(R.id.container)).getChildCount());
    }
}
