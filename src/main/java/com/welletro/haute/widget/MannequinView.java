/*
 * Draws a chosen mannequin as coloured layers filled with the even-odd rule under a line-art
 * bitmap, scaled to the view's padded height and centred horizontally, and maps taps back to those
 * layers. setType picks a row in the static path and drawable tables, reuses or decodes a shared
 * bitmap, refits it to the view and rebuilds the layer paths and paints. onDraw then draws the
 * fills before the bitmap. The colour setters only recolour existing paints, and tap hit-testing
 * uses separate hidden paths, so both need setType to have run.
 */
package com.welletro.haute.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welletro.haute.R;
import com.welletro.haute.model.MannequinType;
import com.welletro.haute.provider.StateManager;
import com.welletro.haute.ui.utils.HauteApplication;

import javax.inject.Inject;

import timber.log.Timber;

public class MannequinView extends View {

    private final static boolean LOG_FPS = false;

    /**
     * Must equal the number of rows in the path tables and drawable arrays, which all share one
     * row per mannequin type.
     */
    private final static int NUM_MANNEQUINS = 9;
    /**
     * Rows pad unused slots with null; in every row the first four slots are filled, and only
     * slots 4 and 5 may be null.
     */
    private final static int NUM_LAYERS = 6;
    private final static int DEFAULT_COLOR = Color.WHITE;

    // mannequin paths
    private final static float[][][][] MANNEQUIN_COLOR_PATHS = {{LayerPaths.GIRL1_LAYER1,
            LayerPaths.GIRL1_LAYER2, LayerPaths.GIRL1_LAYER3, LayerPaths.GIRL1_LAYER4, null, null},
            {LayerPaths.GIRL2_LAYER1, LayerPaths.GIRL2_LAYER2, LayerPaths.GIRL2_LAYER3,
            LayerPaths.GIRL2_LAYER4, null, null}, {LayerPaths.GIRL3_LAYER1,
            LayerPaths.GIRL3_LAYER2, LayerPaths.GIRL3_LAYER3, LayerPaths.GIRL3_LAYER4,
            LayerPaths.GIRL3_LAYER5, null}, {LayerPaths.GIRL4_LAYER1, LayerPaths.GIRL4_LAYER2,
            LayerPaths.GIRL4_LAYER3, LayerPaths.GIRL4_LAYER4, LayerPaths.GIRL4_LAYER5, null},
            {LayerPaths.GIRL5_LAYER1, LayerPaths.GIRL5_LAYER2, LayerPaths.GIRL5_LAYER3,
                    LayerPaths.GIRL5_LAYER4, null, null},
            {LayerPaths.DOOD1_LAYER1, LayerPaths.DOOD1_LAYER2, LayerPaths.DOOD1_LAYER3,
                    LayerPaths.DOOD1_LAYER4, LayerPaths.DOOD1_LAYER5, null},
            {LayerPaths.DOOD2_LAYER1, LayerPaths.DOOD2_LAYER2, LayerPaths.DOOD2_LAYER3,
                    LayerPaths.DOOD2_LAYER4, null, null},
            {LayerPaths.DOOD3_LAYER1, LayerPaths.DOOD3_LAYER2, LayerPaths.DOOD3_LAYER3,
                    LayerPaths.DOOD3_LAYER4, LayerPaths.DOOD3_LAYER5, LayerPaths.DOOD3_LAYER6},
            {LayerPaths.DOOD4_LAYER1, LayerPaths.DOOD4_LAYER2, LayerPaths.DOOD4_LAYER3,
                    LayerPaths.DOOD4_LAYER4, null, null}};

    /**
     * Hit-test outlines kept apart from the drawn fills, with null in the same slots as the colour
     * table for each row.
     */
    private final static float[][][][] MANNEQUIN_TAP_PATHS = {{TapLayerPaths.GIRL1_LAYER1,
            TapLayerPaths.GIRL1_LAYER2, TapLayerPaths.GIRL1_LAYER3, TapLayerPaths.GIRL1_LAYER4,
            null, null}, {TapLayerPaths.GIRL2_LAYER1, TapLayerPaths.GIRL2_LAYER2,
            TapLayerPaths.GIRL2_LAYER3, TapLayerPaths.GIRL2_LAYER4, null, null},
            {TapLayerPaths.GIRL3_LAYER1, TapLayerPaths.GIRL3_LAYER2, TapLayerPaths.GIRL3_LAYER3,
                    TapLayerPaths.GIRL3_LAYER4, TapLayerPaths.GIRL3_LAYER5, null},
            {TapLayerPaths.GIRL4_LAYER1, TapLayerPaths.GIRL4_LAYER2, TapLayerPaths.GIRL4_LAYER3,
                    TapLayerPaths.GIRL4_LAYER4, TapLayerPaths.GIRL4_LAYER5, null},
            {TapLayerPaths.GIRL5_LAYER1, TapLayerPaths.GIRL5_LAYER2, TapLayerPaths.GIRL5_LAYER3,
                    TapLayerPaths.GIRL5_LAYER4, null, null},
            {TapLayerPaths.DOOD1_LAYER1, TapLayerPaths.DOOD1_LAYER2, TapLayerPaths.DOOD1_LAYER3,
                    TapLayerPaths.DOOD1_LAYER4, TapLayerPaths.DOOD1_LAYER5, null},
            {TapLayerPaths.DOOD2_LAYER1, TapLayerPaths.DOOD2_LAYER2, TapLayerPaths.DOOD2_LAYER3,
                    TapLayerPaths.DOOD2_LAYER4, null, null},
            {TapLayerPaths.DOOD3_LAYER1, TapLayerPaths.DOOD3_LAYER2, TapLayerPaths.DOOD3_LAYER3,
                    TapLayerPaths.DOOD3_LAYER4, TapLayerPaths.DOOD3_LAYER5,
                    TapLayerPaths.DOOD3_LAYER6},
            {TapLayerPaths.DOOD4_LAYER1, TapLayerPaths.DOOD4_LAYER2, TapLayerPaths.DOOD4_LAYER3,
                    TapLayerPaths.DOOD4_LAYER4, null, null}};

    private final static int[] MANNEQUIN_DRAWABLE_NORMAL = {R.drawable.girl1, R.drawable.girl2,
            R.drawable.girl3, R.drawable.girl4, R.drawable.girl5, R.drawable.dood1,
            R.drawable.dood2, R.drawable.dood3, R.drawable.dood4};

    /**
     * Drawn with every path coordinate doubled by fillPath, so these bitmaps are taken to be twice
     * the size of the normal ones.
     */
    private final static int[] MANNEQUIN_DRAWABLE_LARGE = {R.drawable.girl1_2x, R.drawable.girl2_2x,
            R.drawable.girl3_2x, R.drawable.girl4_2x, R.drawable.girl5_2x, R.drawable.dood1_2x,
            R.drawable.dood2_2x, R.drawable.dood3_2x, R.drawable.dood4_2x};

    /**
     * Static, so all instances share one decoded bitmap per type and size; updateData fills a slot
     * only on first use.
     */
    private static Bitmap[] sBitmaps = new Bitmap[NUM_MANNEQUINS];
    private static Bitmap[] sBitmapsLarge = new Bitmap[NUM_MANNEQUINS];

    protected Paint[] mPaintLayer; // drawing tools
    protected Bitmap mBitmap; // the bitmap
    protected Paint mBitmapPaint; // bitmap
    protected Path[] mColorPathLayer; // path information for layers
    protected Path[] mTapPathLayer; // path information for tap layers

    protected int[] mColorLayer; // layer colors

    /**
     * Copied from the current bitmap in updateData, and 0 until a type is set.
     */
    protected int mWidthSketch; // original bitmap width
    protected int mHeightSketch; // original bitmap height
    private int mWidth; // this view width
    private int mHeight; // this view height

    private float mScaleFactor; // scale original bitmap to display height
    private float mStartSketchX; // original upper left corner start horizontal pos
    private float mStartSketchY; // original upper left corner start vertical pos

    /**
     * -1 means no type is set yet, so onDraw draws nothing; otherwise it is the type's ordinal and
     * the row used in every table.
     */
    private int mIndex = -1;
    private MannequinType mMannequinType;

    private boolean mTouchEnabled;
    private GestureDetector mDetector;
    private OnModelTouchListener mModelTouchListener;

    private boolean mUseLargeModels;

    @Inject protected StateManager mStateManager;

    /**
     * Returning true from onDown makes the detector report each ACTION_DOWN as consumed, so the
     * view keeps receiving the gesture up to the finger lift.
     */
    private GestureDetector.SimpleOnGestureListener mListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    };

    /**
     * Callback n matches layer index n-1 in the path arrays, and at most one is called per tap.
     */
    public interface OnModelTouchListener {
        void onTouchLayer1();
        void onTouchLayer2();
        void onTouchLayer3();
        void onTouchLayer4();
        void onTouchLayer5();
        void onTouchLayer6();
    }

    public MannequinView(Context context) {
        super(context);
        init(context, null);
    }

    public MannequinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MannequinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int xPad = getPaddingLeft() + getPaddingRight();
        int yPad = getPaddingTop() + getPaddingBottom();

        mWidth = w;
        mHeight = h;

        int effectiveWidth = mWidth - xPad;
        int effectiveHeight = mHeight - yPad;

        // Both axes share one scale taken from height, so the sketch always fills the padded
        // height and is centred horizontally. Example: padded height 800 and sketch height 400
        // give 2.0, and a 300-wide sketch then spans 600. If no type has been set yet,
        // mHeightSketch is 0 and the factor is infinite until updateData computes it again.
        mScaleFactor = (effectiveHeight * 1.0f) / (mHeightSketch * 1.0f);

        // Centres the scaled sketch in the padded width (integer half). Example: left padding 20,
        // padded width 1000, factor 2.0, sketch width 300 give 20 + 500 - 300 = 220.
        mStartSketchX = getPaddingLeft() + effectiveWidth / 2 - (mWidthSketch * mScaleFactor) / 2.0f;
        mStartSketchY = getPaddingTop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mIndex >= 0) {
            canvas.save();

            // Translate then scale, so paths and bitmap given in sketch pixels land at the fitted
            // position and size.
            canvas.translate(mStartSketchX, mStartSketchY);
            canvas.scale(mScaleFactor, mScaleFactor);
            fillColors(canvas);
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);

            canvas.restore();

            if (LOG_FPS) countFps();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;

        // With touch off the default View handling decides, and no layer is ever tested.
        if (!mTouchEnabled) {
            result = super.onTouchEvent(event);
        } else {
            result = mDetector.onTouchEvent(event);

            // Only events the detector did not claim get here, which covers the ACTION_UP that
            // ends a plain tap.
            if (!result) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Timber.d("x= " + event.getX() + " y=" + event.getY());

                    if (mModelTouchListener != null) {
                        // Inverts onDraw's translate and scale: with start X 220 and factor 2.0, a
                        // touch at x=420 becomes (420 - 220) * 0.5 = 100 in sketch pixels.
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        RectF rect = new RectF();
                        Region region = new Region();

                        // distance with the top left corner, scaled
                        x = (int) ((x - mStartSketchX) * ((1.0f) / mScaleFactor));
                        y = (int) ((y - mStartSketchY) * ((1.0f) / mScaleFactor));

                        Timber.d("x scaled=" + x + " y scaled=" + y);

                        // mapping hidden tap path
                        mTapPathLayer[0].computeBounds(rect, true);
                        // setPath clips the path to the given region, so the clip is built from
                        // the path's own bounds to keep the whole shape; contains then tests the
                        // even-odd filled area.
                        region.setPath(mTapPathLayer[0], new Region((int) rect.left,
                                (int) rect.top, (int) rect.right, (int) rect.bottom));

                        // Layers are tested in order and the first hit wins, so where tap shapes
                        // overlap the lower layer number takes the tap.
                        if (region.contains(x, y)) {
                            mModelTouchListener.onTouchLayer1();
                            result = true;
                        } else {
                            mTapPathLayer[1].computeBounds(rect, true);
                            region.setPath(mTapPathLayer[1], new Region((int) rect.left,
                                    (int) rect.top, (int) rect.right, (int) rect.bottom));

                            if (region.contains(x, y)) {
                                mModelTouchListener.onTouchLayer2();
                                result = true;
                            } else {
                                mTapPathLayer[2].computeBounds(rect, true);
                                region.setPath(mTapPathLayer[2], new Region((int) rect.left,
                                        (int) rect.top, (int) rect.right, (int) rect.bottom));

                                if (region.contains(x, y)) {
                                    mModelTouchListener.onTouchLayer3();
                                    result = true;
                                } else {
                                    mTapPathLayer[3].computeBounds(rect, true);
                                    region.setPath(mTapPathLayer[3], new Region((int) rect.left,
                                            (int) rect.top, (int) rect.right, (int) rect.bottom));

                                    if (region.contains(x, y)) {
                                        mModelTouchListener.onTouchLayer4();
                                        result = true;
                                    } else {
                                        // Slots 4 and 5 exist only for some types, so they are
                                        // null-checked, unlike slots 0 to 3.
                                        if (mTapPathLayer[4] != null) {
                                            mTapPathLayer[4].computeBounds(rect, true);
                                            region.setPath(mTapPathLayer[4], new Region((int) rect.left,
                                                    (int) rect.top, (int) rect.right, (int) rect.bottom));

                                            if (region.contains(x, y)) {
                                                mModelTouchListener.onTouchLayer5();
                                                // Returns at once, which gives the same true that
                                                // the other branches reach through result.
                                                return true;
                                            }
                                        }

                                        if (mTapPathLayer[5] != null) {
                                            mTapPathLayer[5].computeBounds(rect, true);
                                            region.setPath(mTapPathLayer[5], new Region((int) rect.left,
                                                    (int) rect.top, (int) rect.right, (int) rect.bottom));

                                            if (region.contains(x, y)) {
                                                mModelTouchListener.onTouchLayer6();
                                                result = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Every finger lift is consumed, whether or not a layer was hit and even with
                    // no listener set.
                    result = true;
                }
            }
        }

        return result;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        mTouchEnabled = touchEnabled;

        if (mTouchEnabled) {
            // The detector is made only when touch is turned on; turning it off keeps the old one
            // but onTouchEvent no longer uses it.
            mDetector = new GestureDetector(getContext(), mListener);
        }
    }

    public void setModelTouchListener(OnModelTouchListener listener) {
        // Tap paths are built once, from the type current when the first non-null listener
        // arrives, so setType must come first or mIndex is -1 and the table lookup fails.
        if ((listener != null) && (mTapPathLayer == null)) {
            mTapPathLayer = new Path[NUM_LAYERS];

            for (int i = 0; i < NUM_LAYERS; i++) {
                if (MANNEQUIN_TAP_PATHS[mIndex][i] != null) {
                    mTapPathLayer[i] = new Path();
                    mTapPathLayer[i].setFillType(Path.FillType.EVEN_ODD);

                    fillPath(mTapPathLayer[i], MANNEQUIN_TAP_PATHS[mIndex][i]);
                }
            }
        }

        mModelTouchListener = listener;
    }

    protected void init(Context context, AttributeSet attrs) {

        // Injection has to come before the attribute block, which reads mStateManager.
        HauteApplication.get().inject(this);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.MannequinView,
                    0, 0);

            try {
                boolean isCloseupScreen = a.getBoolean(R.styleable.MannequinView_isCloseupScreen, false);
                // Large models are used only when the layout marks a close-up screen and the state
                // manager reports a large tablet; with no attributes the flag stays false.
                mUseLargeModels = isCloseupScreen && mStateManager.isLargeTablet();
            } finally {
                // Recycled in finally so the styled attributes are released even if a read throws.
                a.recycle();
            }
        }

        Timber.d("use large models " + mUseLargeModels);

        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setDither(true);

        // Gives the layout editor preview a type to draw, since otherwise mIndex stays -1 and
        // nothing appears.
        if (isInEditMode()) {
            setType(MannequinType.GIRL3);
        }
    }

    private void updateData() {
        if (!mUseLargeModels) {
            // Decoded only on first use of this type and size, then reused from the static cache
            // by every instance.
            if (sBitmaps[mIndex] == null) {
                sBitmaps[mIndex] = BitmapFactory.decodeResource(getResources(), MANNEQUIN_DRAWABLE_NORMAL[mIndex]);
            }

            mBitmap = sBitmaps[mIndex];
        } else {
            if (sBitmapsLarge[mIndex] == null) {
                sBitmapsLarge[mIndex] = BitmapFactory.decodeResource(getResources(), MANNEQUIN_DRAWABLE_LARGE[mIndex]);
            }

            mBitmap = sBitmapsLarge[mIndex];
        }

        mWidthSketch = mBitmap.getWidth();
        mHeightSketch = mBitmap.getHeight();
        // The view may already be laid out, so fit the new sketch to its current size.
        onSizeChanged(mWidth, mHeight, mWidth, mHeight);

        // Rebuilt after the refit, because the paths for the new row replace the old ones and
        // every layer colour goes back to DEFAULT_COLOR.
        createShapes();

        invalidate();
    }

    /**
     * Draws from the highest layer down, so layer 1 ends on top wherever fills overlap, and
     * callers draw the bitmap afterwards so its lines sit over all fills.
     */
    protected void fillColors(Canvas canvas) {
        if (mColorPathLayer[5] != null) {
            canvas.drawPath(mColorPathLayer[5], mPaintLayer[5]);
        }

        if (mColorPathLayer[4] != null) {
            canvas.drawPath(mColorPathLayer[4], mPaintLayer[4]);
        }

        // Slots 0 to 3 are drawn without a check because every table row fills them.
        canvas.drawPath(mColorPathLayer[3], mPaintLayer[3]);
        canvas.drawPath(mColorPathLayer[2], mPaintLayer[2]);
        canvas.drawPath(mColorPathLayer[1], mPaintLayer[1]);
        canvas.drawPath(mColorPathLayer[0], mPaintLayer[0]);
    }

    protected void createShapes() {
        // Fresh arrays on each call, so colours set for a previous type are lost; unused slots
        // stay null in both the path and paint arrays.
        mColorLayer = new int[NUM_LAYERS];
        mColorPathLayer = new Path[NUM_LAYERS];
        mPaintLayer = new Paint[NUM_LAYERS];

        for (int i = 0; i < NUM_LAYERS; i++) {
            if (MANNEQUIN_COLOR_PATHS[mIndex][i] != null) {
                mColorLayer[i] = DEFAULT_COLOR;
                mColorPathLayer[i] = new Path();
                mColorPathLayer[i].setFillType(Path.FillType.EVEN_ODD);

                fillPath(mColorPathLayer[i], MANNEQUIN_COLOR_PATHS[mIndex][i]);

                mPaintLayer[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaintLayer[i].setColor(mColorLayer[i]);
                mPaintLayer[i].setStrokeWidth(2.0f);
                mPaintLayer[i].setStyle(Paint.Style.FILL);
            }
        }
    }

    public void setType(MannequinType mannequinType) {
        mMannequinType = mannequinType;
        // The ordinal indexes every table, so the enum's constant order must match the row order
        // of the path tables and drawable arrays.
        mIndex = mMannequinType.ordinal();
        updateData();
    }

    /**
     * Needs setType to have run, since createShapes makes the paint arrays; layers 1 to 4 exist
     * for every type.
     */
    public void setColorLayer1(int color) {
        mColorLayer[0] = color;
        mPaintLayer[0].setColor(mColorLayer[0]);
        invalidate();
    }

    public void setColorLayer2(int color) {
        mColorLayer[1] = color;
        mPaintLayer[1].setColor(mColorLayer[1]);
        invalidate();
    }

    public void setColorLayer3(int color) {
        mColorLayer[2] = color;
        mPaintLayer[2].setColor(mColorLayer[2]);
        invalidate();
    }

    public void setColorLayer4(int color) {
        mColorLayer[3] = color;
        mPaintLayer[3].setColor(mColorLayer[3]);
        invalidate();
    }

    public void setColorLayer5(int color) {
        // Ignored for types without a fifth layer, where the paint slot is null.
        if (mColorPathLayer[4] != null) {
            mColorLayer[4] = color;
            mPaintLayer[4].setColor(mColorLayer[4]);
            invalidate();
        }
    }

    public void setColorLayer6(int color) {
        if (mColorPathLayer[5] != null) {
            mColorLayer[5] = color;
            mPaintLayer[5].setColor(mColorLayer[5]);
            invalidate();
        }
    }

    public void setColorLayers(int color) {
        // Layers 1 to 4 always take the colour; layers 5 and 6 only when the current type has
        // them.
        mColorLayer[0] = mColorLayer[1] = mColorLayer[2] = mColorLayer[3] = color;

        mPaintLayer[0].setColor(mColorLayer[0]);
        mPaintLayer[1].setColor(mColorLayer[1]);
        mPaintLayer[2].setColor(mColorLayer[2]);
        mPaintLayer[3].setColor(mColorLayer[3]);

        if (mColorPathLayer[4] != null) {
            mColorLayer[4] = color;
            mPaintLayer[4].setColor(mColorLayer[4]);
        }

        if (mColorPathLayer[5] != null) {
            mColorLayer[5] = color;
            mPaintLayer[5].setColor(mColorLayer[5]);
        }

        invalidate();
    }

    /**
     * Each row of the array is one point as x, y. A row whose x is -1 starts a new subpath at the
     * following point; a marker row must therefore never be last.
     */
    private void fillPath(Path pathLayer, float[][] path) {
        int multiplier;

        // Doubles coordinates for large models so paths line up with the doubled bitmaps.
        if (mUseLargeModels) {
            multiplier = 2;
        } else {
            multiplier = 1;
        }

        pathLayer.moveTo(path[0][0] * multiplier, path[0][1] * multiplier);

        for (int i = 1; i < path.length; i++ ) {
            // Example: rows {0,0},{10,0},{-1,0},{20,20},{30,20} give moveTo(0,0), lineTo(10,0),
            // moveTo(20,20), then lineTo(20,20) as the loop reaches that row, and lineTo(30,20).
            if (path[i][0] == -1) {
                pathLayer.moveTo(path[i + 1][0] * multiplier, path[i + 1][1] * multiplier);
            } else {
                pathLayer.lineTo(path[i][0] * multiplier, path[i][1] * multiplier);
            }
        }
    }

    /**
     * Renders a fixed 560-pixel-high image at the sketch's aspect ratio. Example: a 300 x 400
     * sketch gives factor 1.4 and a 420 x 560 bitmap. Needs a type to be set.
     */
    public Bitmap getShareBitmap() {
        int destHeight = 560;

        float scaleFactor = destHeight * 1.0f / mHeightSketch;
        int destWidth = (int) (mWidthSketch * scaleFactor);
        Bitmap bmp = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        // No translate, so the sketch starts at the origin and view padding and centring play no
        // part.
        canvas.scale(scaleFactor, scaleFactor);

        fillColors(canvas);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);

        return bmp;
    }

    private long frameCountStartedAt = 0;
    private long frameCount = 0;

    /**
     * Counts frames in windows of at least one second and logs the count when a window ends; it
     * runs only when LOG_FPS is true.
     */
    private void countFps() {
        frameCount++;

        if (frameCountStartedAt == 0) {
            frameCountStartedAt = System.currentTimeMillis();
        }

        if (System.currentTimeMillis() - frameCountStartedAt >= 1000) {
            Timber.d("FPS: " + frameCount);
            frameCount = 0;
            frameCountStartedAt = System.currentTimeMillis();
        }
    }
}
