/*
 * Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView is not served; own code,
 * written from CommonImageCropActivity's use). Shows the bitmap fitted into the view with a crop frame
 * of the custom width:height ratio on top; the frame can be dragged (inside) and resized (at a corner,
 * keeping the ratio, not below the minimum size). getCroppedBitmap() returns the part of the image in
 * the frame; rotateImage turns the image and resets the frame. The frame is kept in image pixels, so
 * cropping works also before the view is laid out (initial frame: the largest centred one).
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /**
     * This stub offers only RATIO_CUSTOM; SimpleCropView's CropMode also has fixed ratios and a
     * free mode.
     */
    public enum CropMode {
        RATIO_CUSTOM
    }

    /**
     * Only a 90-degree turn exists here, while SimpleCropView's RotateDegrees also offers 180 and
     * 270 degrees.
     */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_LEFT_TOP = 2;
    private static final int MODE_RIGHT_TOP = 3;
    private static final int MODE_LEFT_BOTTOM = 4;
    private static final int MODE_RIGHT_BOTTOM = 5;

    private Bitmap mBitmap;
    private final RectF mFrame = new RectF();
    private int mRatioX = 1;
    private int mRatioY = 1;
    private float mMinFrameSizePx;
    private CropMode mCropMode = CropMode.RATIO_CUSTOM;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOverlayPaint = new Paint();

    private int mTouchMode = MODE_NONE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mOverlayPaint.setColor(0xAA000000);
        mMinFrameSizePx = 50 * getResources().getDisplayMetrics().density;
    }

    /**
     * The mode is stored but never read; the frame always follows the custom ratio, whereas in
     * SimpleCropView the mode decides the frame's shape.
     */
    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        resetFrame();
        invalidate();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        mRatioX = ratioX;
        mRatioY = ratioY;
        resetFrame();
        invalidate();
    }

    public void setMinFrameSizeInDp(int minDp) {
        mMinFrameSizePx = minDp * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        mBitmap = bitmap;
        resetFrame();
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        super.setImageBitmap(mBitmap);
        resetFrame();
        invalidate();
    }

    /**
     * The part of the (rotated) image inside the frame, or null when there is no image.
     */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        int x = Math.max(0, Math.round(mFrame.left));
        int y = Math.max(0, Math.round(mFrame.top));
        int w = Math.min(mBitmap.getWidth() - x, Math.round(mFrame.width()));
        int h = Math.min(mBitmap.getHeight() - y, Math.round(mFrame.height()));
        if (w <= 0 || h <= 0) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, x, y, w, h);
    }

    /** The largest frame of the ratio, centred in the image. */
    private void resetFrame() {
        if (mBitmap == null) {
            mFrame.setEmpty();
            return;
        }
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        float w = bw;
        float h = w * mRatioY / mRatioX;
        if (h > bh) {
            h = bh;
            w = h * mRatioX / mRatioY;
        }
        mFrame.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
    }

    /** Image pixels to view pixels (fit centre inside the padding). */
    private float scale() {
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(vw / mBitmap.getWidth(), vh / mBitmap.getHeight());
    }

    private float offsetX(float scale) {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - mBitmap.getWidth() * scale) / 2;
    }

    private float offsetY(float scale) {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mBitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = scale();
        float ox = offsetX(scale);
        float oy = offsetY(scale);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(ox, oy);
        canvas.drawBitmap(mBitmap, matrix, mPaint);

        float l = ox + mFrame.left * scale;
        float t = oy + mFrame.top * scale;
        float r = ox + mFrame.right * scale;
        float b = oy + mFrame.bottom * scale;
        float imgR = ox + mBitmap.getWidth() * scale;
        float imgB = oy + mBitmap.getHeight() * scale;
        canvas.drawRect(ox, oy, imgR, t, mOverlayPaint);
        canvas.drawRect(ox, b, imgR, imgB, mOverlayPaint);
        canvas.drawRect(ox, t, l, b, mOverlayPaint);
        canvas.drawRect(r, t, imgR, b, mOverlayPaint);
        canvas.drawRect(l, t, r, b, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || getWidth() == 0) {
            return false;
        }
        float scale = scale();
        // touch position in image pixels
        float x = (event.getX() - offsetX(scale)) / scale;
        float y = (event.getY() - offsetY(scale)) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchMode = hitTest(x, y, 24 * getResources().getDisplayMetrics().density / scale);
                mLastX = x;
                mLastY = y;
                if (mTouchMode != MODE_NONE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mTouchMode != MODE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == MODE_MOVE) {
                    moveFrame(x - mLastX, y - mLastY);
                } else if (mTouchMode != MODE_NONE) {
                    resizeFrame(x, y, mMinFrameSizePx / scale);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = MODE_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private int hitTest(float x, float y, float radius) {
        if (near(x, y, mFrame.left, mFrame.top, radius)) {
            return MODE_LEFT_TOP;
        }
        if (near(x, y, mFrame.right, mFrame.top, radius)) {
            return MODE_RIGHT_TOP;
        }
        if (near(x, y, mFrame.left, mFrame.bottom, radius)) {
            return MODE_LEFT_BOTTOM;
        }
        if (near(x, y, mFrame.right, mFrame.bottom, radius)) {
            return MODE_RIGHT_BOTTOM;
        }
        return mFrame.contains(x, y) ? MODE_MOVE : MODE_NONE;
    }

    private static boolean near(float x, float y, float px, float py, float radius) {
        return Math.abs(x - px) <= radius && Math.abs(y - py) <= radius;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-mFrame.left, Math.min(mBitmap.getWidth() - mFrame.right, dx));
        dy = Math.max(-mFrame.top, Math.min(mBitmap.getHeight() - mFrame.bottom, dy));
        mFrame.offset(dx, dy);
    }

    /**
     * Moves the touched corner to (x, y) while the opposite corner stays, keeping the ratio, at
     * least minSize wide and high (as far as the image allows) and inside the image.
     */
    private void resizeFrame(float x, float y, float minSize) {
        boolean left = mTouchMode == MODE_LEFT_TOP || mTouchMode == MODE_LEFT_BOTTOM;
        boolean top = mTouchMode == MODE_LEFT_TOP || mTouchMode == MODE_RIGHT_TOP;
        float anchorX = left ? mFrame.right : mFrame.left;
        float anchorY = top ? mFrame.bottom : mFrame.top;
        float maxW = left ? anchorX : mBitmap.getWidth() - anchorX;
        float maxH = top ? anchorY : mBitmap.getHeight() - anchorY;
        maxW = Math.min(maxW, maxH * mRatioX / mRatioY);

        float w = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY) * mRatioX / mRatioY);
        float minW = Math.max(minSize, minSize * mRatioX / mRatioY);
        w = Math.min(maxW, Math.max(minW, w));
        float h = w * mRatioY / mRatioX;
        mFrame.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
