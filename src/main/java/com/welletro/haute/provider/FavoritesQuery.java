/*
 * Fixed column list for favorites queries, plus each column's cursor index. An index must match
 * its position in PROJECTION, so change both together.
 */
package com.welletro.haute.provider;

public interface FavoritesQuery {

    String[] PROJECTION = {
            HauteContract.Favorites._ID,
            HauteContract.Favorites.COLLECTION_TYPE,
            HauteContract.Favorites.START_COLOR,
            HauteContract.Favorites.MANNEQUIN_TYPE,
            HauteContract.Favorites.RULE,
            HauteContract.Favorites.COLORS
    };

    int _ID = 0;
    int COLLECTION_TYPE = 1;
    int START_COLOR = 2;
    int MANNEQUIN_TYPE = 3;
    int RULE = 4;
    int COLORS = 5;
}
