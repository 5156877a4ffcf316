/*
 * Shows the ToastAction stored by ToastUtils as a message with ok and dismiss buttons, and hides
 * itself when there is none or the network is down. init injects the store manager, inflates the
 * layout and routes both buttons to onClick. A click acts by action type, possibly opening this
 * app's store page through HauteStoreManager, then clears the stored action and calls updateView.
 * Visibility and texts change only in updateView, which reads the stored action afresh on each
 * call.
 */
package com.welletro.haute.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbebex.utils.misc.NetUtils;
import com.lanbebex.utils.ui.BasicApplication;
import com.welletro.haute.R;
import com.welletro.haute.ui.utils.HauteApplication;
import com.welletro.haute.utils.HauteStoreManager;
import com.welletro.haute.utils.ToastUtils;

import javax.inject.Inject;

/**
 * A generic view showing a small action button(s) and text, desirably in a toast-like way.
 *
 */
public class ToastView extends LinearLayout implements View.OnClickListener {
    @Inject protected HauteStoreManager mStoreManager;

    private TextView mMessage;
    private Button mDismiss, mOk;

    public ToastView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * the necessary constructor for ToastView
     * when used in the IDE, and when it should be
     * inflated from an XML layout.
     */
    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Common initialization
     *
     * @param context the Context the view is associated with.
     */
    private void init(Context context, AttributeSet attrs) {
        // Runs first so the generated adapter fills mStoreManager before the buttons get their
        // click listener.
        HauteApplication.get().inject(this);

        setOrientation(VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.bg_toast));
        
        // With attachToRoot true the layout's children go inside this LinearLayout and the
        // returned view is this, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_toast, this, true);
        mMessage = (TextView) view.findViewById(R.id.message);
        mDismiss = (Button) view.findViewById(R.id.dismiss);
        mOk = (Button) view.findViewById(R.id.ok);
        mDismiss.setOnClickListener(this);
        mOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        ToastAction action = ToastUtils.getToastAction();
        // Without a stored action a click does nothing at all, not even clearing or refreshing.
        if (action != null) {
            // Dismissing a rating prompt records it as shown; dismissing a new-version notice
            // records nothing, but both are cleared below.
            if (id == R.id.dismiss) {
                //noinspection SwitchStatementWithTooFewBranches
                switch (action.type) {
                    case ToastAction.TYPE_RATING:
                        ToastUtils.saveShownRatingAction();
                        break;
                }
            } else if (id == R.id.ok) {
                //noinspection SwitchStatementWithTooFewBranches
                switch (action.type) {
                    // Both cases open the store page for this app's own package name; only the
                    // rating case also records the prompt as shown.
                    case ToastAction.TYPE_RATING:
                    {
                        Intent intent = mStoreManager.getStoreIntent(BasicApplication.getContext().getPackageName());
                        getContext().startActivity(intent);
                        ToastUtils.saveShownRatingAction();
                        break;
                    }
                    case ToastAction.TYPE_NEW_VERSION:
                    {
                        Intent intent = mStoreManager.getStoreIntent(BasicApplication.getContext().getPackageName());
                        getContext().startActivity(intent);
                        break;
                    }
                }
            }
            ToastUtils.clearToastAction(); // reset to not show this action anymore
            // Refreshes from the cleared state instead of setting visibility directly.
            updateView();
        }
    }


    public void updateView() {
        ToastAction action = ToastUtils.getToastAction();
        if (action == null) {
            setVisibility(GONE);
            invalidate();
            return;
        }
        
        //noinspection SwitchStatementWithTooFewBranches
        switch (action.type) {
            // Both known types render the same way; any other type leaves texts and visibility as
            // they were and only invalidates.
            case ToastAction.TYPE_NEW_VERSION:
            case ToastAction.TYPE_RATING:
            {
                // Offline, the toast is hidden but the action is kept, so a later updateView can
                // still show it.
                if (!NetUtils.isNetworkConnected()) {
                    setVisibility(GONE);
                    invalidate();
                    return;
                }
                
                mMessage.setText(action.message);
                mOk.setText(action.okText);
                mDismiss.setText(action.dismissText);                
                setVisibility(VISIBLE);
                break;
            }
        }
        invalidate();
    }
}
