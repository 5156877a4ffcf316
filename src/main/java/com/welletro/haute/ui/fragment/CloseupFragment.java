/*
 * Shows one outfit close up: a mannequin and a row of circles, colored from a palette and a rule
 * array held in the fragment's arguments. That arguments bundle is the shared state. Shuffle, undo
 * and per-layer touches in designer mode each write the new rule back under extra_rule, so later
 * favorites, redraws and a recreated fragment all read the latest rule. A RuleFetcher supplies
 * random rules and undo. The love checkbox saves the current look as a favorite, and picking a
 * share target writes a composed JPEG in the background and then refreshes the share intent.
 */
package com.welletro.haute.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ShareActionProvider;

import com.lanbebex.utils.misc.StorageUtils;
import com.lanbebex.utils.misc.StreamUtils;
import com.lanbebex.utils.ui.Toasts;
import com.welletro.haute.R;
import com.welletro.haute.model.CollectionType;
import com.welletro.haute.model.Favorite;
import com.welletro.haute.model.MannequinType;
import com.welletro.haute.provider.DatabaseHandler;
import com.welletro.haute.provider.HauteContract;
import com.welletro.haute.ui.utils.Colorifier;
import com.welletro.haute.utils.HauteUtils;
import com.welletro.haute.utils.RuleFetcher;
import com.welletro.haute.widget.CirclesView;
import com.welletro.haute.widget.MannequinView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;

import timber.log.Timber;

/**
 * The model-touch callbacks arrive only while ModeCallback has attached the fragment to the
 * mannequin as its touch listener.
 */
public class CloseupFragment extends HauteFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, MannequinView.OnModelTouchListener,
		ShareActionProvider.OnShareTargetSelectedListener {

	private MannequinView mMannequinView;
	private CirclesView mCircles;
	private CheckBox mViewLoved;
	private View mViewShuffle;
	private View mViewDesignerMode;
	private View mViewUndo;
	/**
	 * Non-null only while the designer-mode action mode is open; onSaveInstanceState stores that
	 * fact so that onActivityCreated can reopen the mode.
	 */
	private ActionMode mMode;

	private ShareActionProvider mShareActionProvider;
	/**
	 * Created in onActivityCreated from the mannequin type, collection type and rule in the
	 * arguments; supplies shuffled rules and the undo state that toggleUndo shows.
	 */
	private RuleFetcher mRuleFetcher;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_closeup, container, false);
		mMannequinView = (MannequinView) view.findViewById(R.id.mannequin);
		mCircles = (CirclesView) view.findViewById(R.id.circles);

		// Mannequin and collection types are stored as enum ordinals and mapped back through
		// values(), so an out-of-range int throws ArrayIndexOutOfBoundsException.
		int mannequinType = getArguments().getInt("extra_mannequin_type");
		byte[] rule = getArguments().getByteArray("extra_rule");
		int[] colors = getArguments().getIntArray("extra_colors");

		mMannequinView.setType(MannequinType.values()[mannequinType]);
		// Both views are filled from the same palette and rule, so the mannequin and the circles
		// show the same colors.
		Colorifier.fill(mMannequinView, colors, rule);
		Colorifier.fill(mCircles, colors, rule);

		mViewLoved = (CheckBox) view.findViewById(R.id.love);
		mViewLoved.setOnCheckedChangeListener(this);
		mViewShuffle = view.findViewById(R.id.shuffle);
		mViewShuffle.setOnClickListener(this);
		mViewUndo = view.findViewById(R.id.undo);
		mViewUndo.setOnClickListener(this);
		mViewDesignerMode = view.findViewById(R.id.designer_mode);
		mViewDesignerMode.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		boolean isActionMode = false;
		// A non-null bundle means the fragment is being recreated, and the saved flag says whether
		// designer mode was open.
		if (savedInstanceState != null) {
			isActionMode = savedInstanceState.getBoolean("isActionMode");
		}
		setHasOptionsMenu(true);

		int mannequinType = getArguments().getInt("extra_mannequin_type");
		int collectionType = getArguments().getInt("extra_collection_type");
		byte[] rule = getArguments().getByteArray("extra_rule");

		mRuleFetcher = new RuleFetcher(MannequinType.values()[mannequinType], CollectionType.values()[collectionType], rule);

		// When getUri() returns a value the heart starts checked, and the silent toggle keeps
		// onCheckedChanged from inserting a favorite.
		if (getUri() != null) {
			toggleLoveNoListener(true);
		}
		if (isActionMode) {
			mMode = getActivity().startActionMode(new ModeCallback());
		}
		toggleUndo();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the designer-mode flag is saved here, because the current rule already lives in the
		// arguments bundle, which survives recreation.
		outState.putBoolean("isActionMode", mMode != null);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.closeup, menu);
		MenuItem item = menu.findItem(R.id.menu_share);
		mShareActionProvider = (ShareActionProvider) item.getActionProvider();
		// The provider gets an intent before the listener is attached; that intent points at the
		// file named by HauteUtils.lastShareImageName, the same name the share task writes to.
		updateShareIntent();
		mShareActionProvider.setOnShareTargetSelectedListener(this);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.shuffle) {
			// After a shuffle the undo button is shown without asking the fetcher whether an undo
			// is possible.
			byte[] rule = mRuleFetcher.random();
			updateRule(rule);
			mViewUndo.setVisibility(View.VISIBLE);
		}
		else if (id == R.id.undo) {
			// Undo is guarded against an empty history, and toggleUndo then hides the button once
			// canDoUndo turns false.
			if (mRuleFetcher.canDoUndo()) {
				byte[] rule = mRuleFetcher.undo();
				updateRule(rule);
				toggleUndo();
			}
		}
		else if (id == R.id.designer_mode) {
			Timber.d("designer mode");
			// Only one action mode is started, so repeated taps while it is open do nothing.
			if (mMode == null) {
				mMode = getActivity().startActionMode(new ModeCallback());
			}
		}
	}

	private void updateRule(byte[] rule) {
		// Writing the rule back into the arguments makes it the state that favorites, layer
		// touches and a recreated fragment read.
		getArguments().putByteArray("extra_rule", rule);
		int[] colors = getArguments().getIntArray("extra_colors");
		Timber.d("rule: " + Arrays.toString(rule));
		Colorifier.fill(mMannequinView, colors, rule);
		Colorifier.fill(mCircles, colors, rule);
		// A changed rule clears the heart silently, so onCheckedChanged is not called.
		toggleLoveNoListener(false);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.love) {
			// The Favorite is built from the current arguments, so it captures the latest rule,
			// palette, start color and types.
			if (isChecked) {
				Timber.d("Add to favorites");
				int collection = getArguments().getInt("extra_collection_type");
				int mannequin = getArguments().getInt("extra_mannequin_type");
				Favorite fav = new Favorite();
				fav.collectionType = CollectionType.values()[collection];
				fav.startColor = getArguments().getInt("extra_start_color");
				fav.rule = getArguments().getByteArray("extra_rule");
				fav.mannequinType = MannequinType.values()[mannequin];
				fav.colors = getArguments().getIntArray("extra_colors");
				DatabaseHandler.insertFavorite(fav, true);
				Toasts.show(R.string.added_fav);
			}
			else {
				// Unchecking is reversed at once: the box is re-checked without its listener, so
				// this handler never removes a favorite and never inserts one twice.
				toggleLoveNoListener(true);
			}
		}
	}

	@Override
	public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
		// When storage is not writable, a toast is the only action taken here.
		if (!StorageUtils.isWriteable()) {
			Toasts.show(R.string.no_storage);
		}
		else {
			int collection = getArguments().getInt("extra_collection_type");
			final CollectionType collectionType = CollectionType.values()[collection];

			// The bitmaps are taken from the views on the main thread before the task starts; the
			// background thread only composes and compresses them.
			final Bitmap mannequinBmp = mMannequinView.getShareBitmap();
			final Bitmap circlesBmp = mCircles.getShareBitmap();

			new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... params) {
					boolean ok;
					FileOutputStream out = null;
					try {
						Bitmap bmp = HauteUtils.createShareBitmap(collectionType, mannequinBmp, circlesBmp);
						// The file name comes from HauteUtils.lastShareImageName, the same name
						// updateShareIntent places in the share URI; createShareImageName runs
						// after compress returns, whatever its result.
						File file = StorageUtils.getWriteableFile("pics/" + HauteUtils.lastShareImageName);
						out = new FileOutputStream(file);
						// compress returns false when encoding fails, and onPostExecute turns that
						// into an error toast.
						ok = bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
						HauteUtils.createShareImageName();
						return ok;
					}
					catch (FileNotFoundException e) {
						// A file that cannot be opened is reported the same way as a failed
						// compress.
						return false;
					}
					finally {
						// out stays null when the stream could not be opened, so only a stream
						// that was actually opened gets closed.
						if (out != null) {
							StreamUtils.closeStream(out);
						}
					}
				}

				protected void onPostExecute(Boolean ok) {
					if (ok) {
						// The task can finish after the fragment is detached or while the activity
						// is finishing, and this check skips the intent update in that case.
						if (getActivity() != null && !getActivity().isFinishing()) {
							updateShareIntent();
						}
					}
					else {
						Toasts.show(R.string.error_message);
					}
				};
			}.execute();
		}
		return false;
	}

	private void updateShareIntent() {
		ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(getActivity())
				.setType("image/*")
				.setStream(HauteContract.UriShareHandler.buildShareUri(HauteUtils.lastShareImageName));
		intentBuilder.setSubject(getString(R.string.share_subject));
		intentBuilder.setChooserTitle(getString(R.string.share_via));
		mShareActionProvider.setShareIntent(intentBuilder.getIntent());
	}

	private void toggleLoveNoListener(boolean isChecked) {
		// The listener is removed around setChecked so that programmatic changes never reach
		// onCheckedChanged, which would otherwise insert a favorite or re-check the box.
		mViewLoved.setOnCheckedChangeListener(null);
		mViewLoved.setChecked(isChecked);
		mViewLoved.setOnCheckedChangeListener(this);
	}

	private void toggleUndo() {
		if (mRuleFetcher.canDoUndo()) {
			mViewUndo.setVisibility(View.VISIBLE);
		}
		else {
			mViewUndo.setVisibility(View.INVISIBLE);
		}
	}

	private void updateCabTitle(ActionMode mode) {
		mode.setTitle(R.string.tap_shuffle);
	}

	@Override
	public void onTouchLayer1() {
		// Any layer touch changes the look, so the heart is cleared first.
		toggleLoveNoListener(false);
		int[] colors = getArguments().getIntArray("extra_colors");
		byte[] rule = getArguments().getByteArray("extra_rule");
		// The rule array is changed in place and put back into the arguments; the circles and
		// layer 1 are then recolored, with layer 1 taking colors[rule[0]].
		this.incrementRule(rule, 0);
		getArguments().putByteArray("extra_rule", rule);
		mCircles.setColors(colors, rule);
		mMannequinView.setColorLayer1(colors[rule[0]]);
	}

	/**
	 * Layers 2 to 6 repeat the steps of onTouchLayer1, using rule indexes 1 to 5 and the matching
	 * setColorLayer call.
	 */
	@Override
	public void onTouchLayer2() {
		toggleLoveNoListener(false);
		int[] colors = getArguments().getIntArray("extra_colors");
		byte[] rule = getArguments().getByteArray("extra_rule");
		this.incrementRule(rule, 1);
		getArguments().putByteArray("extra_rule", rule);
		mCircles.setColors(colors, rule);
		mMannequinView.setColorLayer2(colors[rule[1]]);
	}

	@Override
	public void onTouchLayer3() {
		toggleLoveNoListener(false);
		int[] colors = getArguments().getIntArray("extra_colors");
		byte[] rule = getArguments().getByteArray("extra_rule");
		this.incrementRule(rule, 2);
		getArguments().putByteArray("extra_rule", rule);
		mCircles.setColors(colors, rule);
		mMannequinView.setColorLayer3(colors[rule[2]]);
	}

	@Override
	public void onTouchLayer4() {
		toggleLoveNoListener(false);
		int[] colors = getArguments().getIntArray("extra_colors");
		byte[] rule = getArguments().getByteArray("extra_rule");
		this.incrementRule(rule, 3);
		getArguments().putByteArray("extra_rule", rule);
		mCircles.setColors(colors, rule);
		mMannequinView.setColorLayer4(colors[rule[3]]);
	}

	@Override
	public void onTouchLayer5() {
		toggleLoveNoListener(false);
		int[] colors = getArguments().getIntArray("extra_colors");
		byte[] rule = getArguments().getByteArray("extra_rule");
		this.incrementRule(rule, 4);
		getArguments().putByteArray("extra_rule", rule);
		mCircles.setColors(colors, rule);
		mMannequinView.setColorLayer5(colors[rule[4]]);
	}

	@Override
	public void onTouchLayer6() {
		toggleLoveNoListener(false);
		int[] colors = getArguments().getIntArray("extra_colors");
		byte[] rule = getArguments().getByteArray("extra_rule");
		this.incrementRule(rule, 5);
		getArguments().putByteArray("extra_rule", rule);
		mCircles.setColors(colors, rule);
		mMannequinView.setColorLayer6(colors[rule[5]]);
	}

	// Cycles the layer's color index through the five available colors
	private void incrementRule(byte[] rule, int layerNumber) {
		rule[layerNumber]++;
		// Example: an index of 4 becomes 5 and resets to 0, while an index of 2 becomes 3; an
		// index that starts between 0 and 4 stays in that range.
		if (rule[layerNumber] >= 5) {
			rule[layerNumber] = 0;
		}
	}

	/**
	 * While the action mode is open, the mannequin accepts touches and reports them to the
	 * fragment, and the shuffle, designer-mode and undo buttons are hidden.
	 */
	private final class ModeCallback implements ActionMode.Callback {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			updateCabTitle(mode);
			mMannequinView.setModelTouchListener(CloseupFragment.this);
			mMannequinView.setTouchEnabled(true);
			mViewShuffle.setVisibility(View.INVISIBLE);
			mViewDesignerMode.setVisibility(View.INVISIBLE);
			mViewUndo.setVisibility(View.INVISIBLE);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Returning false reports that neither the menu nor the mode was changed.
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Clearing mMode lets the designer-mode button start a new action mode, and makes
			// onSaveInstanceState record the mode as closed.
			mMode = null;
			mMannequinView.setModelTouchListener(null);
			mMannequinView.setTouchEnabled(false);
			mViewShuffle.setVisibility(View.VISIBLE);
			mViewDesignerMode.setVisibility(View.VISIBLE);
			// The undo button is restored from the fetcher's state rather than shown in every
			// case.
			toggleUndo();
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}
	}
}
