/*
 * Draws a row or column of filled circles, five by default, laid out from a single diameter read
 * from XML. Measuring sets only the cross-axis size, to that diameter plus padding. onSizeChanged
 * then computes the radius and centers, which onDraw uses after translating by the cached padding.
 * setColors stores the colors and a byte rule: each circle is first painted faint, then circles
 * whose index appears in the rule get their full color. getShareBitmap draws only the ruled
 * circles into a narrow vertical bitmap.
 */
package com.welletro.haute.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welletro.haute.R;

import java.util.SortedSet;
import java.util.TreeSet;

public class CirclesView extends View {
	private static final int DEFAULT_NUM_CIRCLES = 5;
	private boolean mIsHorizontal;
	private int mPaddingTop, mPaddingLeft, mRadius, mCircleSize;
	private int mNumCircles;
	private Paint[] mPaint;
	private int[] mColors;
	private int[] mCx, mCy;
	private byte[] mRule;
	
	
	public CirclesView(Context context) {
		super(context);
		init(context, null);
	}
	
	public CirclesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public CirclesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * An orientation of 1 means horizontal, and the circle size is the diameter in pixels; without
	 * attributes the view is vertical with size 0.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
					R.styleable.CirclesView, 0, 0);
			
			try {
				int orientation = a.getInteger(R.styleable.CirclesView_orientation, 0);
				mIsHorizontal = (orientation == 1);
				mCircleSize = a.getDimensionPixelSize(R.styleable.CirclesView_circleSize, 0);
			} finally {
				a.recycle();
			}
		}
		
		mNumCircles = DEFAULT_NUM_CIRCLES;
		mColors = new int[mNumCircles];
		mPaint = new Paint[mNumCircles];
		mCx = new int[mNumCircles];
		mCy = new int[mNumCircles];
		
		for (int i = 0; i < mNumCircles; i++) {
			mColors[i] = 0xffffffff;
			mPaint[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint[i].setStyle(Paint.Style.FILL_AND_STROKE);
			mPaint[i].setColor(mColors[i]);
		}
		
		// The layout editor preview has no colors supplied, so fixed distinct colors make the
		// circles visible there.
		if (isInEditMode()) {
			for (int i = 0; i < mNumCircles; i++) {
				mColors[i] = i == 0 ? 0xffff0000 : i == 1 ? 0xff0000ff : i == 2 ? 0xff00ff00 : 0xff00ffff; 
				mPaint[i].setColor(mColors[i]);
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.save();
		canvas.translate(mPaddingLeft, mPaddingTop);
		
		canvas.drawCircle(mCx[0], mCy[0], mRadius, mPaint[0]);
		if (mIsHorizontal)
			for (int i = 1; i < mNumCircles; i++)
				canvas.drawCircle(mCx[i], mCy[i], mRadius, mPaint[i]);
		else
			for (int i = mNumCircles-1; i > 0; i--)
				canvas.drawCircle(mCx[i], mCy[i], mRadius, mPaint[i]);
		
		canvas.restore();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w, h;
		
		// Along the main axis the view takes the whole size offered by the spec, whatever its
		// mode; the circle size only decides the other axis.
		if (mIsHorizontal) {
			w = MeasureSpec.getSize(widthMeasureSpec);
			h = getPaddingTop() + getPaddingBottom() + mCircleSize;
		} else {
			w = getPaddingLeft() + getPaddingRight() + mCircleSize;
			h = MeasureSpec.getSize(heightMeasureSpec);
		}
		
		setMeasuredDimension(w, h);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Padding is cached here because onDraw reads these fields rather than the getters.
		mPaddingTop = getPaddingTop();
		mPaddingLeft = getPaddingLeft();
		mRadius = mCircleSize / 2;
		
		// Centers are spaced 3, 2.5, 2.5 and 2.5 radii apart, so circles never touch; with radius
		// 20 they sit at 20, 80, 130, 180 and 230.
		if (mIsHorizontal) {
			mCy[0] = mCy[1] = mCy[2] = mCy[3] = mCy[4] = mRadius;
			mCx[0] = mRadius;
			mCx[1] = 4 * mRadius;
			mCx[2] = (int) (6.5 * mRadius);
			mCx[3] = 9 * mRadius;
			mCx[4] = (int) (11.5 * mRadius);
		} else {
			mCx[0] = mCx[1] = mCx[2] = mCx[3] = mCx[4] = mRadius;
			mCy[0] = mRadius;
			mCy[1] = 4 * mRadius;
			mCy[2] = (int) (6.5 * mRadius);
			mCy[3] = 9 * mRadius;
			mCy[4] = (int) (11.5 * mRadius);
		}
	}
	
	public void setColors(int[] colors, byte[] rule) {
		mColors = colors;
		mRule = rule;
		mNumCircles = mColors.length;
		updatePaint();
		invalidate();
	}
	
	private void updatePaint() {
		for (int i = 0; i < mColors.length; i++) {
			mPaint[i].setColor(mColors[i]);
			mPaint[i].setAlpha(25); // 25 is a little < 10%
		}
		
		// The TreeSet drops duplicate rule entries and orders them ascending; each entry is used
		// as an index into the paints and colors.
		SortedSet<Byte> rs = new TreeSet<Byte>();
		for (int i = 0; i < mRule.length; i++) {
			rs.add(mRule[i]);
		}
		
		for (Byte index : rs) {
			int i = index.intValue();
			// setColor also replaces the alpha with the color's own, undoing the faint alpha for
			// ruled circles.
			mPaint[i].setColor(mColors[i]);
		}
	}
	
	public Bitmap getShareBitmap() {
		// The share image is 60 px wide, so each circle has radius 30.
		int w = 60;
		int r = w / 2;
		int h;
		
		SortedSet<Byte> rs = new TreeSet<Byte>();
		for (int i = 0; i < mRule.length; i++) {
			rs.add(mRule[i]);
		}
		
		// With radius 30 and ruled indices {0, 2, 4}, h = 120 + (int)(1 * 2.5 * 30 + 30) = 225,
		// which is the bottom edge of the last circle.
		h = 120 + (int) (((rs.size() - 2) * 2.5) * r + r);
		
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		
		int pos = 0;
		for (Byte i : rs) {
			int k = i.intValue();
			// Index 0 always sits at the top; other circles step down 75 px from 120 by their
			// sorted position, so {0, 2, 4} gives centers 30, 120 and 195.
			int cy = k == 0 ? r : (int) (120 + ((pos-1) * 2.5) * r);
			canvas.drawCircle(r, cy, r, mPaint[k]);
			pos++;
		}
		
		return bmp;
	}
}
