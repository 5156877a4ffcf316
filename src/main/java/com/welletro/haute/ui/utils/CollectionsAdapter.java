/*
 * Adapts a list of CollectionListItem rows where even positions are collection titles and odd
 * positions are either a row of mannequins or a purchase row, each colored with its collection's
 * palette. The constructor injects the Otto bus and starts every palette as five -1 entries.
 * updateCollections recomputes all four palettes from one start color through CollectionGenerator,
 * and getView picks them up on the next redraw. Tapping a price posts an unlock event on the bus,
 * and tapping a mannequin opens CloseupActivity with the mannequin's data and its collection's
 * colors.
 */
package com.welletro.haute.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbebex.utils.ui.BasicApplication;
import com.welletro.haute.R;
import com.welletro.haute.model.CollectionType;
import com.welletro.haute.model.Mannequin;
import com.welletro.haute.ui.activity.CloseupActivity;
import com.welletro.haute.utils.CollectionGenerator;
import com.welletro.haute.utils.Events;
import com.welletro.haute.utils.MannequinUtils;
import com.welletro.haute.utils.ProfileUtils;
import com.welletro.haute.widget.CirclesView;
import com.welletro.haute.widget.MannequinView;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

public class CollectionsAdapter extends ArrayAdapter<CollectionListItem> implements
    View.OnClickListener {

  @Inject protected Bus mBus;

  private LayoutInflater mInflater;
  private Context mCtx;
  private int mRowLayoutTitle;
  private int mRowLayoutMannequins;
  private int mRowLayoutPurchase;
  private int[] mComplementaryColors;
  private int[] mTriadColors;
  private int[] mSplitComplementary20Colors;
  private int[] mTetradColors;

  /**
   * Assumes title and content rows alternate, so half the item count is the number of collections;
   * 8 items give 4.
   */
  private int mCountCollections;
  /**
   * Only passed on to CloseupActivity; set by updateCollections.
   */
  private int mStartColor;

  public CollectionsAdapter(Context ctx, List<CollectionListItem> items) {
    super(ctx, 0, items);

    HauteApplication.get().inject(this);

    mRowLayoutTitle = R.layout.row_collections_title;
    mRowLayoutMannequins = R.layout.row_collections_mannequins;
    mRowLayoutPurchase = R.layout.row_collections_purchase;

    mInflater = LayoutInflater.from(ctx);
    mCtx = ctx;
    mCountCollections = items.size() / 2;

    mComplementaryColors = new int[] {-1,-1,-1,-1,-1};
    mTriadColors = new int[] {-1,-1,-1,-1,-1};
    mSplitComplementary20Colors = new int[] {-1,-1,-1,-1,-1};
    mTetradColors = new int[] {-1,-1,-1,-1,-1};
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    ViewHolder holder;
    CollectionListItem item = getItem(position);

    // Row structure is built only when a view is created. Each collection has its own view type,
    // so a recycled view already holds that collection's mannequins, price tag and sku, and only
    // colors are rebound below.
    if (convertView == null) {
      holder = new ViewHolder();

      switch (type) {
        case 0:
          convertView = mInflater.inflate(mRowLayoutTitle, parent, false);
          holder.titleContainer = (ViewGroup) convertView.findViewById(R.id.title_container);
          holder.title = (TextView) convertView.findViewById(R.id.title);
          break;

        default:
          if (item.isToPurchase) {
            convertView = mInflater.inflate(mRowLayoutPurchase, parent, false);
            holder.circles = (CirclesView) convertView.findViewById(R.id.circles);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            // The sku rides on the price view so onClick can read it without knowing the row's
            // position.
            holder.price.setTag(item.sku);
          } else {
            convertView = mInflater.inflate(mRowLayoutMannequins, parent, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);

            // Add padding manually
            int padding = mCtx.getResources().getDimensionPixelSize(R.dimen.spacing_screen_lateral);
            holder.container.setPadding(padding, 0, padding, 0);

            // Draw mannequins
            boolean isMale = ProfileUtils.isMale();
            // The mannequin set follows the profile at creation time, and a recycled row keeps the
            // set it was built with.
            Mannequin[] mannequins = MannequinUtils.getForCollection(item.type, isMale);

            // Indexing at length - 1 below expects MannequinUtils to return at least one
            // mannequin.
            for (int i = 0; i < mannequins.length - 1; i++) {
              addMannequin(holder, mannequins[i]);
            }

            // Don't add padding to the last one, we already added spacing around container
            addMannequin(holder, mannequins[mannequins.length - 1], false);
          }
          break;
      }

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    switch (type) {
      case 0:
        holder.title.setBackgroundResource(R.drawable.bg_title);
        holder.title
            .setText(CollectionType.getName(item.type) + " " + mCtx.getString(R.string.collection));
        break;

      default:
        int[] colors = getCollectionColors(item.type);

        if (item.isToPurchase) {
          // The purchase row shows the five palette entries in order, 0 to 4.
          Colorifier.fill(holder.circles, colors, new byte[] {0, 1, 2, 3, 4});
          holder.price.setOnClickListener(this);
        } else {
          // Each child was added by addMannequin: its tag is the Mannequin, child 0 its circles
          // and child 1 its figure. Both are painted with that mannequin's rule.
          for (int i = 0; i < holder.container.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) holder.container.getChildAt(i);
            Mannequin mannequin = (Mannequin) viewGroup.getTag();
            CirclesView circles = (CirclesView) viewGroup.getChildAt(0);
            MannequinView mannequinView = (MannequinView) viewGroup.getChildAt(1);

            Colorifier.fill(circles, colors, mannequin.rule);
            Colorifier.fill(mannequinView, colors, mannequin.rule);
          }
        }
        break;
    }

    return convertView;
  }

  @Override
  public int getViewTypeCount() {
    // One view type for each collection plus a single shared type for titles; 4 collections give 5
    // types.
    return mCountCollections + 1; // +1 for titles
  }

  @Override
  public int getItemViewType(int position) {
    int type;

    // Even positions are titles with type 0. An odd position p maps to p - p/2, so positions 1, 3
    // and 5 get types 1, 2 and 3, one per collection.
    if (position % 2 == 0) {
      type = 0;
    } else {
      int offset = position / 2; // Don't count title rows
      type = position - offset;
    }

    return type;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void onClick(View v) {
    // Price views are TextViews and mannequin widgets are ViewGroups, so the view's class tells
    // which tag type to read.
    if (v instanceof TextView) {
      String sku = (String) v.getTag();

      mBus.post(new Events.UnlockClickedEvent(sku));
    } else {
      Mannequin mannequin = (Mannequin) v.getTag();

      // Go to closeup
      Intent intent = new Intent(mCtx, CloseupActivity.class);
      // Enums are sent as ordinals, so the receiver must map them back using the same enum order.
      intent.putExtra("extra_mannequin_type", mannequin.type.ordinal());
      intent.putExtra("extra_collection_type", mannequin.collectionType.ordinal());
      intent.putExtra("extra_rule", mannequin.rule);
      intent.putExtra("extra_is_male", mannequin.isMale);
      intent.putExtra("extra_start_color", mStartColor);
      intent.putExtra("extra_colors", getCollectionColors(mannequin.collectionType));
      intent.putExtra("extra_closeup_position", mannequin.position);
      mCtx.startActivity(intent);
    }
  }

  /**
   * Returns the palette field matching the collection; any other CollectionType yields null.
   */
  private int[] getCollectionColors(CollectionType type) {
    return type == CollectionType.COMPLEMENTARY ? mComplementaryColors
        : type == CollectionType.TRIAD ? mTriadColors
            : type == CollectionType.SPLIT_COMPLEMENTARY_20 ? mSplitComplementary20Colors
                : type == CollectionType.TETRAD ? mTetradColors : null;
  }

  /**
   * Rows already on screen keep their old colors until getView runs for them again.
   */
  public void updateCollections(int startColor) {
    mStartColor = startColor;
    mComplementaryColors = CollectionGenerator.getColors(CollectionType.COMPLEMENTARY, startColor);
    mTriadColors = CollectionGenerator.getColors(CollectionType.TRIAD, startColor);
    mSplitComplementary20Colors = CollectionGenerator.getColors(
        CollectionType.SPLIT_COMPLEMENTARY_20, startColor);
    mTetradColors = CollectionGenerator.getColors(CollectionType.TETRAD, startColor);
  }

  private void addMannequin(ViewHolder holder, Mannequin mannequin) {
    addMannequin(holder, mannequin, true);
  }

  /**
   * Inflates a mannequin widget into the row's container, tags it with its Mannequin for getView
   * and onClick, and registers this adapter as its click listener.
   */
  private void addMannequin(ViewHolder holder, Mannequin mannequin, boolean addPaddingRight) {
    View widget = mInflater.inflate(R.layout.widget_mannequin, holder.container, false);
    MannequinView mannequinView = (MannequinView) widget.findViewById(R.id.mannequin);
    mannequinView.setType(mannequin.type);

    widget.setTag(mannequin);
    widget.setOnClickListener(this);

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    if (addPaddingRight) {
      params.rightMargin = BasicApplication.getContext().getResources()
          .getDimensionPixelSize(R.dimen.spacing_mannequins);
    }
    holder.container.addView(widget, params);
  }

  /**
   * Which fields are set depends on the row kind; title rows leave container, circles and price
   * null.
   */
  private static class ViewHolder {
    ViewGroup titleContainer;
    TextView title;
    LinearLayout container;
    CirclesView circles;
    TextView price;
  }
}
