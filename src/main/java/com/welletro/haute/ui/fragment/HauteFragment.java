/*
 * Adds nothing to BasicFragment; DrawerFragment and FavoritesFragment extend it.
 */
package com.welletro.haute.ui.fragment;

public class HauteFragment extends BasicFragment {
}
