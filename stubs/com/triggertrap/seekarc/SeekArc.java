// Stand-in for the SeekArc control: a circular seek bar whose progress follows the angle of a touch.
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekArc extends View {
	public interface OnSeekArcChangeListener {
		void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

		void onStartTrackingTouch(SeekArc seekArc);

		void onStopTrackingTouch(SeekArc seekArc);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int max = 100;
	private int progress;
	private OnSeekArcChangeListener listener;

	public SeekArc(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	/**
	 * The value is stored unclamped here; the real control keeps progress between 0 and max.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f, y = getHeight() / 2f, r = Math.min(x, y) - 8;
		RectF oval = new RectF(x - r, y - r, x + r, y + r);
		paint.setColor(Color.GRAY);
		canvas.drawOval(oval, paint);
		paint.setColor(Color.CYAN);
		canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// The listener is called with no null check, so a touch before one is set throws; the real
		// control skips a missing listener.
		if (action == MotionEvent.ACTION_DOWN) listener.onStartTrackingTouch(this);
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// 0 at the top, clockwise, the whole circle being max.
			double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
			setProgress((int) Math.round((angle + 360) % 360 / 360 * max));
			listener.onProgressChanged(this, progress, true);
		} else if (action == MotionEvent.ACTION_UP) {
			listener.onStopTrackingTouch(this);
		}
		return true;
	}
}
