/*
 * Draws a bitmap bent by a square grid mesh through Canvas.drawBitmapMesh, and lets touches move
 * the grid's vertices. setWarpBitmap must come first: it stores a mutable copy and calls
 * initPaints, which builds the mesh, and onDraw draws nothing until both the bitmap and the paints
 * exist. onDraw fits the bitmap to the view and records the scale and offsets that onTouchEvent
 * then uses to turn touch positions into bitmap pixels. Touch edits go through controlPoints,
 * which is the same array as meshPoints, so each change shows on the next draw, while basePoints
 * keeps the rest grid for restoring. The animating flag, also set by the animator listeners, makes
 * onDraw draw a ring at the touch point.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor.warp;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.norvebex.bodyshapeeditors.perfectbodyshapeeditor.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class WarpView extends ImageView {

	/**
	 * Mutable ARGB_8888 copy of the image given to setWarpBitmap; onDraw skips drawing when it is
	 * null or recycled.
	 */
	private Bitmap bitmap;
	public boolean showMesh;
	public boolean animating = false;
	/**
	 * The constructors pass equal column and row counts, and buildMesh, onDraw and the touch loops
	 * use meshColumns for both directions.
	 */
	private int meshColumns;
	private int meshRows;
	/**
	 * With both counts equal to N, this is the number of floats in one vertex row: N + 1 vertices
	 * times two coordinates, so 242 for N = 120. The edit loops use j % stride to find a float's
	 * place within its row.
	 */
	private int stride;
	private int meshWidth;
	private int vertexCount;
	/**
	 * Float copy of the cell count, so that buildMesh divides in floating point.
	 */
	private float cellCount = 0;
	/**
	 * Selects the touch behaviour: 0 pulls vertices toward the finger, 1 pushes them away and
	 * animates the ring, 2 smudges along the drag, and 3 restores the rest grid. initMesh starts
	 * in mode 2.
	 */
	private int mode;
	/**
	 * Set by each onDraw and read by onTouchEvent to undo the same fit.
	 */
	private float scale;
	private float offsetX;
	private float offsetY;
	private float touchX;
	private float touchY;
	private float spare;
	private float[] meshPoints;
	/**
	 * Rest position of every vertex, written by buildMesh and only read by warpAt afterwards.
	 */
	private float[] basePoints;
	/**
	 * Alias of meshPoints after buildMesh and null before it; every touch edit goes through this
	 * array.
	 */
	private float[] controlPoints;
	private Paint linePaint;
	private Paint clearPaint;
	private Paint maskPaint;
	private Paint strokePaint;
	private Matrix touchMatrix;
	private RectF clipRect;
	private int lastX;
	private int lastY;
	/**
	 * Touch positions of the current gesture, at most ten, used only by smudge mode.
	 */
	private List<PointF> touchPoints;
	/**
	 * Ring radius in bitmap pixels, written by WarpAnimatorUpdate.
	 */
	int radius;
	private Bitmap warpBitmap;

	public WarpView(Context context) {
		super(context);
		// Cells per side come from integer division. For example, screenWidth = 720 gives 120 cells
		// and 121 vertices per row.
		this.initMesh(MainActivity.screenWidth / 6, MainActivity.screenWidth / 6);
	}

	public WarpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initMesh(MainActivity.screenWidth / 6, MainActivity.screenWidth / 6);
	}

	public WarpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initMesh(MainActivity.screenWidth / 6, MainActivity.screenWidth / 6);
	}

	/** Set bitmap to warp. */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void setWarpBitmap(Bitmap bmp) {
		bitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
		bmp.setHasAlpha(true);
		initPaints();
	}

	/** Initial mesh with number of whole cells per row and column */
	private void initMesh(int columns, int rows) {

		cellCount = columns;
		meshPoints = null;
		basePoints = null;
		controlPoints = null;
		touchPoints = null;
		touchMatrix = null;
		clipRect = null;

		// Although we suppose to have rectangle entities, the number of
		// vertices
		// in each row and column is one more than number of cells
		meshColumns = columns;
		meshRows = rows;

		stride = meshColumns + 1 + meshRows + 1;

		meshWidth = (meshColumns);
		// Each row and column has one more vertex than cells, so N = 120 gives 14641 vertices, and
		// the arrays below hold two floats per vertex.
		vertexCount = (meshColumns + 1) * (meshRows + 1);
		mode = 2;
		showMesh = false;
		meshPoints = new float[vertexCount << 1];
		basePoints = new float[vertexCount << 1];
		touchMatrix = new Matrix();
		offsetX = 0;
		offsetY = 0;
		clipRect = new RectF();
		touchPoints = new ArrayList<PointF>();
		lastX = -9999;
	}

	/**
	 * Set vertex data of the mesh, one vertex at a time
	 * 
	 * @param array
	 *            data array
	 * @param index
	 *            vertex index
	 * @param x
	 *            x of vertex
	 * @param y
	 *            y of vertex
	 */
	private static void setPoint(float[] array, int index, float x, float y) {
		// Vertex i owns slot 2i for x and slot 2i + 1 for y.
		array[index << 1] = x;
		array[(index << 1) + 1] = y;
	}

	private void buildMesh() {
		int index = 0;
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		for (int j = 0; j <= meshColumns; j++) {
			// Row j sits at j / N of the height; for an 800-pixel-high image and N = 120, row 60
			// lands at y = 400.
			float yj = (height * j / cellCount);
			for (int i = 0; i <= meshColumns; i++) {
				float xi = (width * i / cellCount);
				setPoint(meshPoints, index, xi, yj);
				// Both arrays start out identical, so an unedited mesh draws the bitmap
				// undistorted.
				setPoint(basePoints, index, xi, yj);
				// Makes controlPoints the very array that onDraw draws, so touch edits show
				// without any copying.
				controlPoints = meshPoints;
				index += 1;
			}
		}
	}

	/**
	 * Pull mesh vertices near a point back toward their original positions.
	 * 
	 * @param x
	 *            centre x position
	 * @param y
	 *            centre y position
	 */
	private void warpAt(float x, float y) {

		if (controlPoints != null) {
			float dx;
			float dy;
			float[] mesh = controlPoints;
			// Starting at one stride and stopping before stride times N skips the first and last
			// vertex rows. The modulo test skips offsets 0 and 2N, which are the first and last
			// vertex of each row, so the border stays pinned. Each j is an x slot and j + 1 is its
			// y.
			for (int j = stride; j < stride * meshColumns; j += 2) {

				if (j % stride != 0 && j % stride != (meshColumns + meshRows)) {
					dx = mesh[j] - x;
					dy = mesh[j + 1] - y;

					double dis = Math.sqrt(dx * dx + dy * dy);

					float bsx = (basePoints[j] - mesh[j]);
					float bsy = (basePoints[j + 1] - mesh[j + 1]);
					float co;
					// The weight falls linearly from 1 at the point to 0 at meshColumns / 2 bitmap
					// pixels, using integer division. For N = 120, a vertex 30 pixels away moves
					// halfway back to its rest position, and one 60 or more pixels away stays put.
					co = (float) (1 - (dis / (meshColumns / 2)));
					if (co < 0)
						co = 0;

					mesh[j] = mesh[j] + bsx * co;
					mesh[j + 1] = mesh[j + 1] + bsy * co;
				}
			}
		}
	}

	public Bitmap getWarpBitmap() {
		return warpBitmap;
	}

	public final void initPaints() {
		setFocusable(true);
		linePaint = new Paint();
		linePaint.setColor(Color.BLACK);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeJoin(Paint.Join.ROUND);

		// onDraw treats a non-null clearPaint as the sign that initPaints has run.
		clearPaint = new Paint();
		clearPaint.setColor(Color.TRANSPARENT);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		maskPaint = new Paint();
		maskPaint.setColor(Color.WHITE);
		maskPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint();
		strokePaint.setStrokeWidth(2);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.GREEN);
		strokePaint.setAntiAlias(true);

		// Needs bitmap to be set, so initPaints must follow setWarpBitmap; it also resets every
		// vertex to the rest grid.
		buildMesh();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (bitmap != null && !bitmap.isRecycled()) {
			if (clearPaint != null) {
				int currentDisplayWidth = getWidth();
				int currentDisplayHeight = getHeight();
				int currentBitmapWidth = bitmap.getWidth();
				int currentBitmapHeight = bitmap.getHeight();
				// Scales the bitmap so its longer side matches the view's longer side, then
				// centres it. A 600 by 800 bitmap in a 720 by 1280 view gives scale 1.6, offsetX =
				// (720 - 960) / 2 = -120 and offsetY = 0.
				scale = (Math.max(currentDisplayWidth, currentDisplayHeight) / (float) Math
						.max(currentBitmapWidth, currentBitmapHeight));
				offsetX = (currentDisplayWidth - currentBitmapWidth * scale) / 2;
				offsetY = (currentDisplayHeight - currentBitmapHeight * scale) / 2;
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				matrix.postTranslate(offsetX, offsetY);
				canvas.concat(matrix);

				// Draws in bitmap coordinates under the concatenated matrix; the vertex array
				// holds (N + 1) squared pairs, as drawBitmapMesh requires for N by N cells.
				canvas.drawBitmapMesh(bitmap, meshColumns, meshColumns,
						meshPoints, 0, null, 0, null);

				// The margin bars are given in view pixels, so they are mapped through the
				// inverted fit matrix, because the canvas still applies the forward one.
				matrix = new Matrix(matrix);
				matrix.invert(matrix);

				// White fills cover the left, right, top and bottom margins around the fitted
				// image.
				clipRect.set(0, 0, offsetX, currentDisplayHeight);
				matrix.mapRect(clipRect);
				canvas.drawRect(clipRect, maskPaint);

				clipRect.set(currentDisplayWidth - offsetX, 0,
						currentDisplayWidth, currentDisplayHeight);
				matrix.mapRect(clipRect);
				canvas.drawRect(clipRect, maskPaint);

				clipRect.set(0, 0, currentDisplayWidth, offsetY);
				matrix.mapRect(clipRect);
				canvas.drawRect(clipRect, maskPaint);

				clipRect.set(0, currentDisplayHeight - offsetY,
						currentDisplayWidth, currentDisplayHeight);
				matrix.mapRect(clipRect);
				canvas.drawRect(clipRect, maskPaint);

				if (showMesh) {
					int count = 1;
					// Lines join consecutive vertices in array order, leaving out the segment from
					// each row's last vertex to the next row's first.
					for (int i = 0; i < meshPoints.length - 2; i += 2) {
						if (count % (meshColumns + 1) != 0)
							canvas.drawLine(meshPoints[i], meshPoints[i + 1],
									meshPoints[i + 2], meshPoints[i + 3],
									linePaint);
						count += 1;
					}
					canvas.drawPoints(meshPoints, linePaint);
				}
			}
		}
		if (animating) {
			// The canvas still carries the fit matrix, so the ring is placed in bitmap pixels,
			// like touchX and touchY.
			canvas.drawCircle(touchX, touchY, radius, strokePaint);
			// Requests another frame for as long as animating stays set.
			invalidate();

		}

	}

	/**
	 * Handle touch event to apply warp effect on mesh
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float[] pts = new float[2];
		int action = event.getAction();
		// A new gesture drops the previous smudge history.
		if (action == MotionEvent.ACTION_DOWN)
			touchPoints.clear();
		// Inverts onDraw's fit: with scale 1.6 and offsetX -120, a touch at view x 360 maps to
		// (360 + 120) / 1.6 = 300 in the bitmap.
		pts[0] = -offsetX / scale + (event.getX() / scale);
		pts[1] = -offsetY / scale + (event.getY() / scale);
		touchMatrix.mapPoints(pts);

		lastX = (int) pts[0];
		lastY = (int) pts[1];

		touchX = pts[0];
		touchY = pts[1];
		if (mode == 1) {
			// Runs on every event in this mode, moves included, and grows the ring radius from 0
			// to the touch's bitmap y over 500 ms while the listeners toggle animating.
			ValueAnimator va = ValueAnimator.ofInt(0, lastY);
			int mDuration = 500; // in millis
			va.setDuration(mDuration);
			va.addUpdateListener(new WarpAnimatorUpdate(this, this));

			va.addListener(new WarpAnimatorListener(this, this));

			va.start();
			float ox = pts[0];
			float oy = pts[1];

			float dx = 0;
			float dy = 0;
			float[] mesh = controlPoints;

			float rate;
			if (mesh != null) {
				for (int j = stride; j < stride * meshColumns; j += 2) {

					if (j % stride != 0 && j % stride != (meshColumns + meshRows)) {
						dx = ox - mesh[j];
						dy = oy - mesh[j + 1];

						double dis = Math.sqrt(dx * dx + dy * dy);
						rate = (float) (1 - (dis / (meshColumns / 2)));

						if (rate < 0)
							rate = 0;

						// dx points from the vertex to the touch, so subtracting it pushes the
						// vertex away by 5% of its distance, scaled by rate. For N = 120, a vertex
						// 10 pixels off has a rate of about 0.83 and moves about 0.42 pixels.
						mesh[j] = mesh[j] - dx * (rate * 0.05f);
						mesh[j + 1] = mesh[j + 1] - dy * (rate * 0.05f);
					}
				}
			}

		}
		if (mode == 0) {
			float ox = pts[0];
			float oy = pts[1];
			float dx = 0;
			float dy = 0;
			float rate = 0;
			float[] mesh = controlPoints;
			if (mesh != null) {
				for (int j = stride; j < stride * meshColumns; j += 2) {

					if (j % stride != 0
							&& j % stride != (meshColumns + meshRows)) {
						dx = ox - mesh[j];
						dy = oy - mesh[j + 1];

						double dis = Math.sqrt(dx * dx + dy * dy);
						rate = (float) (1 - (dis / (meshColumns / 2)));

						if (rate < 0)
							rate = 0;

						// Adding the same offset pulls the vertex toward the touch instead.
						mesh[j] = mesh[j] + dx * (rate * 0.05f);
						mesh[j + 1] = mesh[j + 1] + dy * (rate * 0.05f);

					}
				}

			}

		}
		// Smudge like behavior
		if (mode == 2) {
			float ox = pts[0];
			float oy = pts[1];

			float dx = 0;
			float dy = 0;
			float[] mesh = controlPoints;

			if (mesh != null) {
				touchPoints.add(new PointF(ox, oy));
				if (touchPoints.size() > 10)
					touchPoints.remove(0);
				if (touchPoints.size() >= 2) {
					float totalX = 0;
					float totalY = 0;
					float lx = touchPoints.get(0).x;
					float ly = touchPoints.get(0).y;
					for (int i = 1; i < touchPoints.size(); i++) {
						float cx = touchPoints.get(i).x;
						float cy = touchPoints.get(i).y;
						// The summed steps telescope to the last point minus the first, which is
						// then divided by the point count rather than the step count: x positions
						// 0, 4 and 8 give 8 / 3, about 2.67.
						totalX += (cx - lx);
						totalY += (cy - ly);
						lx = cx;
						ly = cy;
					}
					totalX = totalX / touchPoints.size();
					totalY = totalY / touchPoints.size();
					float rate = 0;
					for (int j = stride; j < stride * meshColumns; j += 2) {

						if (j % stride != 0
								&& j % stride != (meshColumns + meshRows)) {
							dx = mesh[j] - ox;
							dy = mesh[j + 1] - oy;

							double dis = Math.sqrt(dx * dx + dy * dy);
							rate = (float) (1 - (dis / (meshColumns / 2)));

							if (rate < 0)
								rate = 0;
							// Vertices within meshColumns / 2 pixels move along the averaged drag,
							// by half that step at the touch point and by less farther out.
							mesh[j] = mesh[j] + totalX * (rate * 0.5f);
							mesh[j + 1] = mesh[j + 1] + totalY * (rate * 0.5f);

						}
					}
				}
			}
			animating = false;
		}

		// Restore
		if (mode == 3) {
			warpAt(pts[0], pts[1]);
			animating = false;
		}

		invalidate();
		// Consuming every event keeps move events coming for the rest of the gesture.
		return true;
	}

	public void setMode(int m) {
		// Values other than 0 to 3 make touches only trigger a redraw.
		mode = m;
	}
}
