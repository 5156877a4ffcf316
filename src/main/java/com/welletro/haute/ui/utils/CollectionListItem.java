/*
 * Holds one row of the collections list: a title row, a row offering a collection for purchase
 * under its sku, or a row showing an available collection.
 */
package com.welletro.haute.ui.utils;

import com.welletro.haute.model.CollectionType;

public class CollectionListItem {
  public CollectionType type;
  public boolean isTitle;
  public boolean isToPurchase;
  public boolean isAvailableCollection;
  public String sku;

  /**
   * Leaves sku null, so rows built this way carry no purchase identifier.
   */
  public CollectionListItem(CollectionType type, boolean isTitle, boolean isToPurchase) {
    this.type = type;
    this.isTitle = isTitle;
    this.isToPurchase = isToPurchase;
    // Derived once, and true only when the row is neither a title nor for purchase; (type, false,
    // true) gives false. It does not follow later changes to the public fields.
    this.isAvailableCollection = !isTitle && !isToPurchase;
  }

  public CollectionListItem(CollectionType type, boolean isTitle, boolean isToPurchase,
      String sku) {
    this.type = type;
    this.isTitle = isTitle;
    this.isToPurchase = isToPurchase;
    this.isAvailableCollection = !isTitle && !isToPurchase;
    this.sku = sku;
  }
}
