/*
 * Shows saved favorites from the content provider in a multi-choice grid. A tap opens a closeup;
 * while a contextual action mode is active, taps count selections and the delete action removes
 * the checked rows. A cursor loader fills the adapter and onLoaderReset clears it. mMode being
 * non-null is the only sign that selection mode is active. That flag is saved with the instance
 * state and used in onActivityCreated to restart the mode. ModeCallback builds the mode's menu and
 * title. When the mode ends, it unchecks every row and clears mMode.
 */
package com.welletro.haute.ui.fragment;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.lanbebex.utils.provider.UriHandler;
import com.lanbebex.utils.ui.Toasts;
import com.welletro.haute.R;
import com.welletro.haute.provider.DatabaseHandler;
import com.welletro.haute.provider.FavoritesQuery;
import com.welletro.haute.provider.HauteContract;
import com.welletro.haute.ui.activity.CloseupActivity;
import com.welletro.haute.ui.activity.DrawerActivity;
import com.welletro.haute.ui.utils.FavoritesAdapter;
import com.welletro.haute.widget.ToastView;

import timber.log.Timber;

public class FavoritesFragment extends HauteFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener {
    /**
     * Only this loader id gets a loader; onCreateLoader returns null for any other id.
     */
    private static final int LOADER_ID_DATA = 1;

    private GridView mGrid;
    private SimpleCursorAdapter mAdapter;
    /**
     * Non-null exactly while the action mode runs: set when it starts and cleared in
     * onDestroyActionMode.
     */
    private ActionMode mMode;
    private ToastView mToast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        mGrid = (GridView) view.findViewById(R.id.grid);

        TextView emptyView = (TextView) view.findViewById(android.R.id.empty);
        mGrid.setEmptyView(emptyView);

        mToast = (ToastView) view.findViewById(R.id.toast);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        boolean startActionMode = false;
        // A fresh start has no saved state, so the action mode stays off.
        if (savedInstanceState != null) {
            startActionMode = savedInstanceState.getBoolean("isActionMode");
        }

        // The adapter starts with no cursor; the loader supplies it later through onLoadFinished.
        mAdapter = new FavoritesAdapter(getActivity(), R.layout.widget_mannequin_grid, null);
        mGrid.setAdapter(mAdapter);

        // With multiple choice mode every tap toggles the checked state, even outside action mode.
        // That is why onItemClick unchecks the tapped cell when it opens a closeup.
        mGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mGrid.setOnItemClickListener(this);

        setHasOptionsMenu(true);

        // A saved action mode is started again, and its title counts the grid's checked positions.
        if (startActionMode) {
            mMode = getActivity().startActionMode(new ModeCallback());
        }

        // initLoader reuses an existing loader with this id if there is one, instead of querying
        // again.
        getLoaderManager().initLoader(LOADER_ID_DATA, null, this);

        // The toast view refreshes itself each time the activity is created.
        mToast.updateView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isActionMode", mMode != null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorites, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The host must be a DrawerActivity, or this cast throws.
        boolean isDrawerOpened = ((DrawerActivity) getActivity()).getHelper().isDrawerOpen();

        MenuItem item = menu.findItem(R.id.menu_bulk_edit);
        // Bulk edit is hidden while the drawer is open so it cannot be chosen from behind the
        // drawer.
        item.setVisible(!isDrawerOpened);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.menu_bulk_edit) {
            Timber.d("bulk edit");
            // This guard stops a second action mode from starting over one that is already
            // running.
            if (mMode == null) {
                mMode = getActivity().startActionMode(new ModeCallback());
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            case LOADER_ID_DATA:
                loader = new CursorLoader(getActivity(), HauteContract.Favorites.CONTENT_URI,
                        FavoritesQuery.PROJECTION, null, null, HauteContract.Favorites.DEFAULT_SORT_ORDER);
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
        // After a reload the checked count can change, for example after a delete, so the title is
        // recomputed.
        if (mMode != null) {
            updateCabTitle(mMode);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The adapter lets go of the old cursor so the loader can close it.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mMode == null) {
            Cursor cursor = (Cursor) mAdapter.getItem(position);
            // Column indexes 1 to 5 follow the order of FavoritesQuery.PROJECTION and must change
            // with it.
            int collectionType = cursor.getInt(1);
            int startColor = cursor.getInt(2);
            int mannequinType = cursor.getInt(3);
            byte[] rule = DatabaseHandler.getRuleDecoded(cursor.getString(4));
            String sColors = cursor.getString(5);
            int[] colors = DatabaseHandler.getColorsDecoded(sColors);

            Intent intent = new Intent(getActivity(), CloseupActivity.class);

            // id is the row id the cursor adapter reports for this cell, so the URI points at the
            // same favorite.
            intent.setData(UriHandler.buildUri(HauteContract.Favorites.CONTENT_URI, id));
            intent.putExtra("extra_mannequin_type", mannequinType);
            intent.putExtra("extra_collection_type", collectionType);
            intent.putExtra("extra_rule", rule);
            intent.putExtra("extra_start_color", startColor);
            intent.putExtra("extra_colors", colors);
            intent.putExtra("extra_is_from_favorites", true);
            startActivity(intent);
            // uncheck the clicked item
            mGrid.setItemChecked(position, false);
        } else {
            // In action mode the tap has already toggled the check, so only the count shown in the
            // title needs updating.
            updateCabTitle(mMode);
        }
    }

    /**
     * Counts only true entries because the checked-position array can also hold positions that
     * were unchecked. For example, positions 2 and 5 checked and 3 unchecked gives three entries,
     * num = 2, and the plural title for 2.
     */
    private void updateCabTitle(ActionMode mode) {
        // update cab title with the number of items checked
        SparseBooleanArray bArray = mGrid.getCheckedItemPositions();
        int num = 0;
        for (int i = 0; i < bArray.size(); i++) {
            if (bArray.valueAt(i)) {
                num++;
            }
        }
        Timber.d("update cab num = " + num);
        // With no checked items, a prompt to select models is shown instead of a count.
        if (num > 0) {
            mode.setTitle(getResources().getQuantityString(R.plurals.models_selected, num, num));
        } else {
            mode.setTitle(R.string.select_models);
        }
    }

    private final class ModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getActivity().getMenuInflater().inflate(R.menu.favorites_context, menu);
            updateCabTitle(mode);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // uncheck all items
            for (int i = 0; i < mGrid.getAdapter().getCount(); i++) {
                // Every row is unchecked so that ordinary taps afterwards start with no selection.
                mGrid.setItemChecked(i, false);
            }
            // Clearing the field ends selection mode for onItemClick, onLoadFinished and the bulk
            // edit guard.
            mMode = null;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean result = false;
            // Each checked position is mapped to its row id and deleted through DatabaseHandler;
            // num counts the rows deleted, for the toast.
            if (item.getItemId() == R.id.menu_delete) {
                int num = 0;
                SparseBooleanArray bArray = mGrid.getCheckedItemPositions();
                for (int i = 0; i < bArray.size(); i++) {
                    if (bArray.valueAt(i)) {
                        long id = mGrid.getItemIdAtPosition(bArray.keyAt(i));
                        Timber.d("Delete model with id " + id);
                        DatabaseHandler.deleteFavorite(id);
                        num++;
                    }
                }
                // The toast appears only if at least one row was deleted.
                if (num > 0) {
                    String message = getResources().getQuantityString(R.plurals.models_deleted, num, num);
                    Toasts.show(message);
                }
                // Finishing the mode triggers onDestroyActionMode, which clears the checks and
                // mMode.
                mMode.finish();
                result = true;
            }
            return result;
        }
    }
}
