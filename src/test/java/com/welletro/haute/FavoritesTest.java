/*
 * Tests the favourites grid under Robolectric against rows inserted directly through
 * DatabaseHandler. storeFavourites writes tetrad looks whose start colours count up from a base,
 * openFavourites starts the screen, and loadedGrid waits for the asynchronous load to reach an
 * expected count; CloseupTest reuses the last two. Tests cover the empty view, a tap that opens
 * the close-up with love checked and the tapped look's colour, and bulk edit deleting the selected
 * looks.
 */
package com.welletro.haute;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ActionMode;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.welletro.haute.model.CollectionType;
import com.welletro.haute.model.Favorite;
import com.welletro.haute.model.MannequinType;
import com.welletro.haute.provider.DatabaseHandler;
import com.welletro.haute.ui.activity.CloseupActivity;
import com.welletro.haute.ui.activity.FavoritesActivity;
import com.welletro.haute.utils.CollectionGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FavoritesTest {

    static void storeFavourites(int count) {
        for (int i = 0; i < count; i++) {
            Favorite fav = new Favorite();
            fav.collectionType = CollectionType.TETRAD;
            // Mannequin types cycle through the first nine values, so counts above nine repeat
            // types.
            fav.mannequinType = MannequinType.values()[i % 9];
            // Start colours rise by one per look; the second stored is 0xff00aa01, which the tap
            // test expects.
            fav.startColor = 0xff00aa00 + i;
            fav.colors = CollectionGenerator.getColors(CollectionType.TETRAD, fav.startColor);
            fav.rule = new byte[]{0, 1, 2, 3};
            DatabaseHandler.insertFavorite(fav);
        }
    }

    static Activity openFavourites() {
        return TestDevice.start(new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class)).get();
    }

    static GridView loadedGrid(Activity favourites, int expected) throws InterruptedException {
        GridView grid = favourites.findViewById(R.id.grid);
        // Polls up to 250 rounds of a 20 ms sleep plus 10 ms of looper time, stopping once the
        // count matches; the assert then reports the last count if it never did.
        for (int i = 0; i < 250 && (grid.getAdapter().getCount() != expected); i++) {
            Thread.sleep(20);
            TestDevice.idle(10);
        }
        assertEquals(expected, grid.getAdapter().getCount());
        return grid;
    }

    @Test
    public void emptyGridSaysSo() throws Exception {
        TestDevice.bootWithProfile(false);
        Activity favourites = openFavourites();
        loadedGrid(favourites, 0);
        View empty = favourites.findViewById(android.R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void tapOpensTheFavouriteLoved() throws Exception {
        TestDevice.bootWithProfile(false);
        storeFavourites(2);
        Activity favourites = openFavourites();
        GridView grid = loadedGrid(favourites, 2);
        // Position 1 is the second look stored, hence start colour 0xff00aa01 in the intent.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        Intent intent = shadowOf(favourites).getNextStartedActivity();
        assertEquals(CloseupActivity.class.getName(), intent.getComponent().getClassName());
        Activity closeup = TestDevice.start(intent).get();
        assertTrue(((CheckBox) closeup.findViewById(R.id.love)).isChecked());
        assertEquals(0xff00aa01, intent.getIntExtra("extra_start_color", 0));
    }

    @Test
    public void bulkEditDeletesTheSelectedOnes() throws Exception {
        TestDevice.bootWithProfile(false);
        storeFavourites(3);
        Activity favourites = openFavourites();
        GridView grid = loadedGrid(favourites, 3);
        // Bulk edit starts an action mode; taps then select looks rather than open them, and the
        // title counts the selection.
        assertTrue(shadowOf(favourites).clickMenuItem(R.id.menu_bulk_edit));
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
        // The action mode is taken from the content fragment's private mMode field, which gives
        // access to its menu.
        ActionMode mode = (ActionMode) TestDevice.field(favourites.getFragmentManager().findFragmentById(R.id.content), "mMode");
        assertEquals("2 looks selected", mode.getTitle().toString());
        // Deleting two of three looks leaves one row in the database, and the grid reloads to one
        // item.
        mode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        assertEquals("2 looks deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DatabaseHandler.getNumFavorites());
        loadedGrid(favourites, 1);
    }
}
