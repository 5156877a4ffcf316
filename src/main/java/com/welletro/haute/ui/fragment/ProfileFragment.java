/*
 * Lets the user pick a female or male profile by tapping one of two mannequins, saves the choice
 * through ProfileUtils and then leaves the screen after a short delay. The "extra_is_initial"
 * argument, read in onActivityCreated, switches between two flows. The first-run flow saves and
 * moves on to MainActivity, while the change flow reacts only when the other mannequin is tapped
 * and then finishes the activity. The delayed exit is one shared Runnable posted on mHandler, and
 * onPause removes it so no exit fires after the fragment is paused.
 */
package com.welletro.haute.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welletro.haute.R;
import com.welletro.haute.model.MannequinType;
import com.welletro.haute.ui.activity.MainActivity;
import com.welletro.haute.utils.ProfileUtils;
import com.welletro.haute.widget.MannequinView;

public class ProfileFragment extends HauteFragment implements View.OnClickListener {
  private MannequinView mViewFemale;
  private MannequinView mViewMale;
  private Handler mHandler = new Handler();
  /**
   * Set in onActivityCreated and read both by onClick and by the delayed runnable, so it decides
   * whether the exit opens MainActivity or just closes the hosting activity.
   */
  private boolean mIsInitial;

  /**
   * The null check covers the fragment having been detached when the delay runs out;
   * goToMainScreen makes the same check itself.
   */
  private Runnable mFadeOut = new Runnable() {
    @Override
    public void run() {
      if (mIsInitial) {
        goToMainScreen();
      } else if (getActivity() != null) {
        getActivity().finish();
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_profile, container, false);

    mViewFemale = (MannequinView) v.findViewById(R.id.female);
    mViewMale = (MannequinView) v.findViewById(R.id.male);

    mViewFemale.setOnClickListener(this);
    mViewMale.setOnClickListener(this);

    mViewFemale.setType(MannequinType.GIRL3);
    mViewMale.setType(MannequinType.DOOD2);

    return v;
  }

  @Override
  public void onActivityCreated(Bundle inState) {
    super.onActivityCreated(inState);

    // getArguments() must be non-null here; a missing key falls back to the change flow.
    mIsInitial = getArguments().getBoolean("extra_is_initial", false);

    // In the first-run flow neither mannequin is colored and both start half-transparent, so
    // neither looks selected.
    if (mIsInitial) {
      mViewFemale.setAlpha(0.5f);
      mViewMale.setAlpha(0.5f);
    } else {
      // Show current profile (female by default)
      if (ProfileUtils.isMale()) {
        selectMale(false);
      } else {
        selectFemale(false);
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    mHandler.removeCallbacks(mFadeOut);
  }

  @Override
  public void onClick(View v) {
    int clickedId = v.getId();

    if (mIsInitial) {
      // Save profile
      if (clickedId == R.id.female) {
        selectFemale(true);
        ProfileUtils.saveIsMale(false);
      } else if (clickedId == R.id.male) {
        selectMale(true);
        ProfileUtils.saveIsMale(true);
      }

      // Go to the main screen
      mHandler.postDelayed(mFadeOut, 600);
    } else {
      // Save profile and go back
      if (clickedId == R.id.female && ProfileUtils.isMale()) {
        selectFemale(true);
        ProfileUtils.saveIsMale(false);
        mHandler.postDelayed(mFadeOut, 400);
      } else if (clickedId == R.id.male && !ProfileUtils.isMale()) {
        selectMale(true);
        ProfileUtils.saveIsMale(true);
        mHandler.postDelayed(mFadeOut, 400);
      }
    }
  }

  /**
   * Colors the female mannequin's five layers, whitens the male one and sets their alphas to 1 and
   * 0.5. hasClicked picks a 300 ms fade over an instant change, so the display set up in
   * onActivityCreated does not animate.
   */
  private void selectFemale(boolean hasClicked) {
    mViewFemale.setColorLayer1(getResources().getColor(R.color.profile_girl_top));
    mViewFemale.setColorLayer2(getResources().getColor(R.color.profile_girl_pants));
    mViewFemale.setColorLayer3(getResources().getColor(R.color.profile_girl_belt));
    mViewFemale.setColorLayer4(getResources().getColor(R.color.profile_girl_shoes));
    mViewFemale.setColorLayer5(getResources().getColor(R.color.profile_girl_bracelet));

    if (hasClicked) {
      mViewFemale.animate().setDuration(300).alpha(1);
    } else {
      mViewFemale.setAlpha(1);
    }

    mViewMale.setColorLayers(Color.WHITE);

    if (hasClicked) {
      mViewMale.animate().setDuration(300).alpha(0.5f);
    } else {
      mViewMale.setAlpha(0.5f);
    }
  }

  /**
   * Mirror of selectFemale, except that the male mannequin gets only four colored layers.
   */
  private void selectMale(boolean hasClicked) {
    mViewMale.setColorLayer1(getResources().getColor(R.color.profile_dude_shirt));
    mViewMale.setColorLayer2(getResources().getColor(R.color.profile_dude_belt));
    mViewMale.setColorLayer3(getResources().getColor(R.color.profile_dude_pants));
    mViewMale.setColorLayer4(getResources().getColor(R.color.profile_dude_shoes));

    if (hasClicked) {
      mViewMale.animate().setDuration(300).alpha(1);
    } else {
      mViewMale.setAlpha(1);
    }

    mViewFemale.setColorLayers(Color.WHITE);

    if (hasClicked) {
      mViewFemale.animate().setDuration(300).alpha(0.5f);
    } else {
      mViewFemale.setAlpha(0.5f);
    }
  }

  private void goToMainScreen() {
    if (getActivity() != null) {
      Intent i = new Intent(getActivity(), MainActivity.class);
      i.addCategory(Intent.CATEGORY_LAUNCHER);
      i.setAction(Intent.ACTION_MAIN);
      // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task, so Back
      // cannot return to this profile screen.
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(i);

      // Must follow startActivity to replace the default transition with the fade pair.
      getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      getActivity().finish();
    }
  }

}
