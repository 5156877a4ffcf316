/*
 * Adds nothing to BasicListFragment; CollectionsFragment extends it.
 */
package com.welletro.haute.ui.fragment;

public class HauteListFragment extends BasicListFragment {
}
