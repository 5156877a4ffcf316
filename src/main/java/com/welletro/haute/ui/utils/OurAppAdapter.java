/*
 * Turns a list of OurAppItem values into list rows, each inflated from row_our_apps and filled
 * from the item at its position.
 */
package com.welletro.haute.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletro.haute.R;

import java.util.List;

/**
 * Rows of the maker's other apps: icon, title and summary.
 */
public class OurAppAdapter extends ArrayAdapter<OurAppItem> {
    private final LayoutInflater mInflater;

    public OurAppAdapter(Context ctx, List<OurAppItem> items) {
        super(ctx, R.layout.row_our_apps, items);
        // Kept from the constructor's context so that each inflate in getView reuses one inflater.
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, since every row has the same layout. A new row is
        // inflated against the parent for its layout params but not attached, because the list
        // view attaches it itself.
        View row = convertView != null ? convertView
                : mInflater.inflate(R.layout.row_our_apps, parent, false);
        // Each field is set on every call, so a recycled row never keeps the previous item's icon
        // or text. The layout must have icon, title and summary ids, or findViewById returns null.
        OurAppItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.iconId);
        ((TextView) row.findViewById(R.id.title)).setText(item.title);
        ((TextView) row.findViewById(R.id.summary)).setText(item.summary);
        return row;
    }
}
