/*
 * Drives the close-up screen under Robolectric. openCloseup builds the same intent extras the
 * collections list sends, boots a profile and starts the activity. current picks the pager page
 * whose menu is visible, so each test acts on that page's views and arguments. The tests check
 * that shuffle and undo swap the rule held in the page arguments, that a designer-mode tap on the
 * mannequin steps one layer's colour index, and that loving a look writes a favourite row the
 * favourites grid then loads. They also check that the share intent's stream URI serves the same
 * bytes as the image file written to external storage.
 */
package com.welletro.haute;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ShareActionProvider;

import com.welletro.haute.model.CollectionType;
import com.welletro.haute.model.Mannequin;
import com.welletro.haute.provider.DatabaseHandler;
import com.welletro.haute.provider.FavoritesQuery;
import com.welletro.haute.provider.HauteContract;
import com.welletro.haute.ui.fragment.CloseupFragment;
import com.welletro.haute.utils.HauteUtils;
import com.welletro.haute.widget.MannequinView;
import android.widget.ActivityChooserModel;
import com.welletro.haute.utils.CollectionGenerator;
import com.welletro.haute.utils.MannequinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CloseupTest {
    /**
     * Start colour sent as extra_start_color; the favourite test reads it back from the stored
     * row, so both sides use this one value.
     */
    private static final int START = 0xff3366cc;

    /** The close-up as the collections list opens it for mannequin 1 of the triad collection. */
    static Activity openCloseup() {
        // The same false flag goes to the booted profile, to getForCollection and to
        // extra_is_male.
        TestDevice.bootWithProfile(false);
        // Index 1 is the same position sent as extra_closeup_position below.
        Mannequin m = MannequinUtils.getForCollection(CollectionType.TRIAD, false)[1];
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.welletro.haute.ui.activity.CloseupActivity.class);
        // Enums travel as ordinals, so reordering MannequinType or CollectionType changes these
        // values.
        intent.putExtra("extra_mannequin_type", m.type.ordinal());
        intent.putExtra("extra_collection_type", m.collectionType.ordinal());
        intent.putExtra("extra_rule", m.rule);
        intent.putExtra("extra_is_male", false);
        intent.putExtra("extra_start_color", START);
        // The palette is derived from START through the generator, so the test follows any change
        // to how triad colours are computed.
        intent.putExtra("extra_colors", CollectionGenerator.getColors(CollectionType.TRIAD, START));
        intent.putExtra("extra_closeup_position", 1);
        return TestDevice.start(intent).get();
    }

    /** The page in front: the only one the pager lets show its menu. */
    static CloseupFragment current(Activity closeup) {
        for (android.app.Fragment f : closeup.getFragmentManager().getFragments()) {
            if ((Boolean) TestDevice.field(f, "mMenuVisible")) return (CloseupFragment) f;
        }
        // Throwing instead of returning null fails the test here, so callers can use the page
        // directly.
        throw new AssertionError("no current page");
    }

    /**
     * Sends a down and then an up at the same point, with event times 0 and 10 ms, so the view
     * sees a short press that does not move.
     */
    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void shuffleUndoAndDesignerModeChangeTheOutfit() {
        Activity closeup = openCloseup();
        CloseupFragment page = current(closeup);
        View view = page.getView();
        // Cloned so the check after undo compares against the starting values even if the page
        // changes the same array in place.
        byte[] first = page.getArguments().getByteArray("extra_rule").clone();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.undo).getVisibility());

        view.findViewById(R.id.shuffle).performClick();
        // One shuffle shows undo, and one undo restores the first rule and hides it again, so the
        // history here is a single step.
        assertEquals(View.VISIBLE, view.findViewById(R.id.undo).getVisibility());
        view.findViewById(R.id.undo).performClick();
        assertArrayEquals(first, page.getArguments().getByteArray("extra_rule"));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.undo).getVisibility());

        // Designer mode hides shuffle. The tap point is given in sketch units and converted to
        // view pixels with the view's own scale factor and left offset, both read by reflection.
        view.findViewById(R.id.designer_mode).performClick();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.shuffle).getVisibility());
        MannequinView mannequin = view.findViewById(R.id.mannequin);
        float scale = (Float) TestDevice.field(mannequin, "mScaleFactor");
        float left = (Float) TestDevice.field(mannequin, "mStartSketchX");
        tap(mannequin, left + 105 * scale, 190 * scale);
        byte[] rule = page.getArguments().getByteArray("extra_rule");
        // The tapped layer's index steps by one and wraps modulo 5; for example 4 becomes 0 and 2
        // becomes 3.
        assertEquals((first[0] + 1) % 5, rule[0]);
        int[] colors = page.getArguments().getIntArray("extra_colors");
        // Layer 0 of the view is drawn with colors[rule[0]], so the rule index selects from the
        // palette passed in extra_colors.
        assertEquals(colors[rule[0]], ((int[]) TestDevice.field(mannequin, "mColorLayer"))[0]);
    }

    @Test
    public void loveStoresTheFavourite() throws Exception {
        Activity closeup = openCloseup();
        CloseupFragment page = current(closeup);
        ((CheckBox) page.getView().findViewById(R.id.love)).setChecked(true);
        assertEquals(closeup.getString(R.string.added_fav), ShadowToast.getTextOfLatestToast());
        // Polls up to 250 times at 20 ms, about 5 seconds, and stops early once the count is
        // nonzero.
        for (int i = 0; i < 250 && DatabaseHandler.getNumFavorites() == 0; i++) Thread.sleep(20);
        Cursor c = closeup.getContentResolver().query(HauteContract.Favorites.CONTENT_URI,
                FavoritesQuery.PROJECTION, null, null, null);
        assertTrue(c.moveToFirst());
        // The row keeps the collection ordinal, the start colour and the rule; the rule column is
        // a string that getRuleDecoded turns back into the byte array.
        assertEquals(CollectionType.TRIAD.ordinal(), c.getInt(FavoritesQuery.COLLECTION_TYPE));
        assertEquals(START, c.getInt(FavoritesQuery.START_COLOR));
        assertArrayEquals(page.getArguments().getByteArray("extra_rule"), DatabaseHandler.getRuleDecoded(c.getString(FavoritesQuery.RULE)));
        c.close();
        // Opening favourites afterwards must load exactly this one look, which ties the close-up
        // save to the grid.
        FavoritesTest.loadedGrid(FavoritesTest.openFavourites(), 1);
    }

    @Test
    public void shareTargetReadsTheImageWritten() throws Exception {
        // Storage is marked mounted before the screen opens, so the share image can be written to
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity closeup = openCloseup();
        CloseupFragment page = current(closeup);
        // The share intent the action provider hands to the target the user picks.
        Intent share = ActivityChooserModel.get(closeup, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        // The stream URI already in the share intent names the file whose bytes are checked below.
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        String name = HauteUtils.lastShareImageName;
        page.onShareTargetSelected(null, share);
        java.io.File file = new java.io.File(closeup.getExternalFilesDir(null), "pics/" + name);
        assertEquals(name, uri.getLastPathSegment());
        // Waits up to about 5 seconds for lastShareImageName to move off the name captured before
        // selection, then idles so pending main-thread work runs before the file is read.
        for (int i = 0; i < 250 && name.equals(HauteUtils.lastShareImageName); i++) Thread.sleep(20);
        TestDevice.idle(100);
        assertTrue(file.length() > 0);
        // Reading through the content resolver checks that the URI resolves to the same file: its
        // bytes must equal those read straight from disk.
        ParcelFileDescriptor pfd = closeup.getContentResolver().openFileDescriptor(uri, "r");
        // The buffer is sized from the file, so readFully throws if the provider stream is
        // shorter.
        byte[] read = new byte[(int) file.length()];
        new java.io.DataInputStream(new ParcelFileDescriptor.AutoCloseInputStream(pfd)).readFully(read);
        assertArrayEquals(java.nio.file.Files.readAllBytes(file.toPath()), read);
        // A query with a null projection must still return a display-name column that holds the
        // file name.
        Cursor c = closeup.getContentResolver().query(uri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals(name, c.getString(c.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
    }
}
