/*
 * Binds rows of a favorites Cursor to a mannequin figure and a circles view. newView inflates the
 * row and caches both views in a ViewHolder tag. bindView reads the mannequin type, rule and
 * colors from column positions 3, 4 and 5, decodes the strings through DatabaseHandler and paints
 * both views with Colorifier.
 */
package com.welletro.haute.ui.utils;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import com.welletro.haute.R;
import com.welletro.haute.model.MannequinType;
import com.welletro.haute.provider.DatabaseHandler;
import com.welletro.haute.widget.CirclesView;
import com.welletro.haute.widget.MannequinView;

public class FavoritesAdapter extends SimpleCursorAdapter {
  private LayoutInflater inflater;
  private int rowLayout;

  public FavoritesAdapter(Context ctx, int layout, Cursor cursor) {
    // Empty from and to arrays turn off SimpleCursorAdapter's own column binding, since bindView
    // fills the row itself. Flags of 0 register no content observer.
    super(ctx, layout, cursor, new String[0], new int[0], 0);

    inflater = LayoutInflater.from(ctx);
    rowLayout = layout;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    View row = inflater.inflate(rowLayout, parent, false);

    ViewHolder holder = new ViewHolder();
    holder.circles = (CirclesView) row.findViewById(R.id.circles);
    holder.mannequin = (MannequinView) row.findViewById(R.id.mannequin);

    row.setTag(holder);

    return row;
  }

  @Override
  public void bindView(View row, Context context, Cursor cursor) {
    ViewHolder holder = (ViewHolder) row.getTag();

    final int mannequin = cursor.getInt(3);
    // The stored integer is an enum ordinal, so it must fall within MannequinType.values().
    MannequinType mannequinType = MannequinType.values()[mannequin];
    holder.mannequin.setType(mannequinType);

    final String sRule = cursor.getString(4);
    final byte[] rule = DatabaseHandler.getRuleDecoded(sRule);
    final String sColors = cursor.getString(5);
    final int[] colors = DatabaseHandler.getColorsDecoded(sColors);

    // Only color the row when colors could be decoded
    if (colors != null) {
      Colorifier.fill(holder.mannequin, colors, rule);
      Colorifier.fill(holder.circles, colors, rule);
    }
  }

  private static class ViewHolder {
    CirclesView circles;
    MannequinView mannequin;
  }
}
