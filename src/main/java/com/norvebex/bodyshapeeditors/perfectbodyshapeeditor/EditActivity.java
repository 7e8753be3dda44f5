/*
 * Runs the body-editing screen. When a connection check passes, it loads the layout, a banner ad
 * and the shared bitmap in MainActivity.imgebit, and 2000 ms later fits that bitmap into the frame
 * and hands it to both the WarpView and the preview image. Tool buttons set the WarpView mode and
 * move a highlight, and holding the compare area swaps the WarpView for the preview of the resized
 * source. Saving writes the WarpView's drawing cache as a JPEG and records its path in savedPath.
 * An interstitial's dismissal or error then opens SaveImage with that path.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norvebex.bodyshapeeditors.perfectbodyshapeeditor.warp.WarpView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;

public class EditActivity extends Activity implements View.OnClickListener
{
	private static String FOLDER_NAME = "";
	private ImageView inside;
	private ImageView outside;
	WarpView warpView;
	private RelativeLayout compare;
	private int count;
	private Bitmap bit;
	/**
	 * Tool buttons in the order filled in onCreate; highlightTool needs all four set before it runs.
	 */
	private View toolButtons[] = new View[4];
	 ImageView previewImage;
	 FrameLayout frame;
	private int frameIndex;
	 private String applicationName;
	 private boolean isImageEffectable = false;
	 private Uri mImageUri;
	  String savedPath;
	 private File mGalleryFolder;
	public static int sharedCount = 0;
	/**
	 * super finishes this activity as usual, and a new MainActivity is then started, so Back leads
	 * there.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		Intent intent = new Intent(EditActivity.this, MainActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
		case R.id.BackBt:
			onBackPressed();
			break;
		case R.id.selectwrap:
			clickCount++;
			addarr();
			highlightTool(R.id.selectwrap);
			warpView.setMode(0);
			break;
		case R.id.selectzoom:
			clickCount++;
			addarr();
			highlightTool(R.id.selectzoom);
			warpView.setMode(2);
			break;
		case R.id.seletround:
			clickCount++;
			addarr();
			highlightTool(R.id.seletround);
			warpView.setMode(1);
			break;
		case R.id.selecntslim:
			clickCount++;
			addarr();
			highlightTool(R.id.selecntslim);
			warpView.setMode(3);
			break;
		case R.id.shareBt:
			// Navigation to SaveImage happens only in LoadAdSave's callbacks, so when offline or
			// without an interstitial id a successful save leaves the user on this screen with no
			// toast.
			if (saveImage()) {
				LoadAdSave();
			} else {
				Toast.makeText(getApplicationContext(), "Error in Image Saved ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ReloadBt:
			warpView.initPaints();
			warpView.invalidate();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the interstitial as soon as it loads. Dismissal and load error both toast, open
	 * SaveImage with savedPath and finish this activity, so saveImage must have set savedPath
	 * before this runs.
	 */
	private void LoadAdSave() {
		if (!Internetconnection.checkConnection(this)) return;
		if (MainActivity.facebook_interstitial_id == null) return;

		final InterstitialAd interstitialAd = new InterstitialAd(this, MainActivity.facebook_interstitial_id);

		interstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				Toast.makeText(getApplicationContext(), "Image Save Successfully", Toast.LENGTH_SHORT).show();
				Intent i = new Intent(EditActivity.this, SaveImage.class);
				i.putExtra("ImagePath", savedPath);
				startActivity(i);
				finish();
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Toast.makeText(getApplicationContext(), "Image Save Successfully", Toast.LENGTH_SHORT).show();
				Intent i = new Intent(EditActivity.this, SaveImage.class);
				i.putExtra("ImagePath", savedPath);
				startActivity(i);
				finish();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				interstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});

		interstitialAd.loadAd();
	}
	private static void add_st() {
	}
    /**
     * Counts tool taps and compare presses and releases; addarr reads it.
     */
    int clickCount = 0;

	/**
	 * Calls add_st only when clickCount is a positive multiple of four, e.g. at 4, 8 and 12, but
	 * not at 0 or 5.
	 */
	final void addarr() {
		if (clickCount != 0 && clickCount % 4 == 0) {
			add_st();
		}
	}

	/**
	 * Returns a new bitmap of the source's size and config, with the source drawn at the origin
	 * and the mark drawn over it near the bottom-right corner.
	 */
	private static Bitmap addWatermark(Bitmap source, Bitmap mark) {
		Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

		float bitmapWidth = source.getWidth();
		float bitmapHeight = source.getHeight();
		float watermarkWidth = mark.getWidth();
		float watermarkHeight = mark.getHeight();
		float aspectRatio = watermarkWidth / watermarkHeight;
		float aspectRatio2= watermarkHeight/ watermarkWidth;
		// Width is checked first, and the height branch runs only for a mark no wider than the
		// source. Example: a 1000x200 mark on an 800-wide source becomes 800x160, keeping its 0.2
		// height-to-width ratio.
		if (( watermarkWidth > bitmapWidth))
		mark=Bitmap.createScaledBitmap(mark, (int)bitmapWidth,(int)(bitmapWidth*aspectRatio2), false);
		else if((watermarkHeight>bitmapHeight))
		mark=Bitmap.createScaledBitmap(mark,(int)(bitmapHeight*aspectRatio),(int)bitmapHeight, false);
		Canvas canvas = new Canvas(bitmap);

		canvas.drawBitmap(source, 0, 0, null);
		// The mark's right and bottom edges sit 10 px inside the source's. Example: a 200x100 mark
		// on an 800x600 source is drawn at (590, 490).
		canvas.drawBitmap(mark,source.getWidth()-mark.getWidth()-10,source.getHeight()- mark.getHeight()-10, null);
		return bitmap;
	}


	/**
	 * Returns a folder named after the app under external storage. It falls back to the storage
	 * root when the root is null or the folder neither exists nor can be created.
	 */
	private File createFolders() {
		File mFile = Environment.getExternalStorageDirectory();
		if (mFile == null) {
			return Environment.getExternalStorageDirectory();
		}
		File f = new File(mFile, applicationName);
		if (f.exists() || f.mkdirs()) {
			return f;
		}
		return Environment.getExternalStorageDirectory();
	}
	private void highlightTool(int id) {
		for (int i = 0; i < toolButtons.length; i++) {
			if (toolButtons[i].getId() == id) {
				toolButtons[i].setBackgroundColor(getResources().getColor(
						R.color.c2));
			} else {
				toolButtons[i].setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Returns false when any step throws. A missing gallery folder leaves mImageFile null, so the
	 * first use of it inside the try block fails and the method returns false.
	 */
	private boolean saveImage() {

		File mImageFile = null;
		if (this.mGalleryFolder != null && this.mGalleryFolder.exists()) {
			mImageFile = new File(this.mGalleryFolder, "image" + System.currentTimeMillis() + ".jpg");
		}
		try {
			Bitmap finalBitmap = getFrameBitmap();

			// savedPath is set before the file is written, so it already holds this path when a
			// later step fails.
			savedPath = mImageFile.getPath();

			FileOutputStream mFileOutputStream = new FileOutputStream(mImageFile);
			try {
				// JPEG at quality 70; the finally block closes the stream even when compress or
				// flush throws.
				finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, mFileOutputStream);
				mFileOutputStream.flush();
			} finally {
				mFileOutputStream.close();
			}

			// Asks the media scanner to index the new file so other apps can list it as
			// image/jpeg.
			MediaScannerConnection.scanFile(this, new String[]{mImageFile.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * The WarpView's drawing cache is enabled, built, copied into a new bitmap and then destroyed.
	 */
	public Bitmap getFrameBitmap() {
		warpView.postInvalidate();
		warpView.setDrawingCacheEnabled(true);
		warpView.buildDrawingCache();
		Bitmap finalBitmap = Bitmap.createBitmap(warpView.getDrawingCache());
		warpView.destroyDrawingCache();
		return finalBitmap;
	}
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The whole screen is built only when online; otherwise a dialog offers OK, which finishes
		// the activity.
		if (Internetconnection.checkConnection(this))
		{
			setContentView(R.layout.activity_edit);
			if (Internetconnection.checkConnection(this)) {

				if (MainActivity.facebook_banner_id != null) {

					AdView adView = new AdView(this, MainActivity.facebook_banner_id, AdSize.BANNER_HEIGHT_50);
					RelativeLayout bannerContainer = findViewById(R.id.bannerContainer);
					bannerContainer.addView(adView);

					adView.loadAd();
				}
			}

			applicationName = getResources().getString(R.string.app_name);
			FOLDER_NAME = applicationName;
			this.mGalleryFolder = createFolders();
			compare = findViewById(R.id.compare);

			previewImage = findViewById(R.id.imagePreview);
			frame = findViewById(R.id.frame);

			warpView = findViewById(R.id.img_wrap);
			Bitmap bitmap = MainActivity.imgebit;

			// The frame first takes the raw bitmap's pixel size; the delayed runnable below
			// replaces this with the fitted size.
			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();
			frame.getLayoutParams().height = imageHeight;
			frame.getLayoutParams().width =  imageWidth;
			frame.post(new Runnable() {
				@Override
				public void run() {
					// nothing to do once the frame is laid out
				}

			});

			findViewById(R.id.selectzoom).setOnClickListener(this);
			findViewById(R.id.selectwrap).setOnClickListener(this);
			findViewById(R.id.selecntslim).setOnClickListener(this);
			findViewById(R.id.seletround).setOnClickListener(this);
			findViewById(R.id.ReloadBt).setOnClickListener(this);
			findViewById(R.id.BackBt).setOnClickListener(this);
			findViewById(R.id.shareBt).setOnClickListener(this);
			warpView.setMode(2);// same mode as the initially highlighted button
			compare.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes ACTION_DOWN, so this listener also receives the
					// ACTION_UP that restores the WarpView.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						clickCount++;
						addarr();
						previewImage.setVisibility(View.VISIBLE);
						warpView.setVisibility(View.GONE);

						break;
					case MotionEvent.ACTION_UP:
						clickCount++;
						addarr();
						warpView.setVisibility(View.VISIBLE);
						previewImage.setVisibility(View.INVISIBLE);
						break;
					}
					return true;
				}
			});
			toolButtons[0] = findViewById(R.id.selectwrap);
			toolButtons[1] = findViewById(R.id.selectzoom);
			toolButtons[2] = findViewById(R.id.seletround);
			toolButtons[3] = findViewById(R.id.selecntslim);
			highlightTool(R.id.selectzoom);
			add_st();

			bit = MainActivity.imgebit;
			final Handler handler = new Handler();
			// bitmapResize reads the frame's laid-out size, so it must run after layout; here it
			// is posted with a 2000 ms delay.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					handler.removeCallbacks(this);
					Bitmap resized = bitmapResize();
					// The frame is centred in its parent at exactly the fitted size, and the
					// WarpView and preview get the same size, so FIT_XY does not stretch the
					// image.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams (resized.getWidth(), resized.getHeight());
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					frame.setLayoutParams(layoutParams);

					FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams (resized.getWidth(), resized.getHeight());
					warpView.setLayoutParams(layoutParams2);

					warpView.setWarpBitmap(resized);
					warpView.setScaleType(ImageView.ScaleType.FIT_XY);

					previewImage.setImageBitmap(resized);
					previewImage.setScaleType(ImageView.ScaleType.FIT_XY);


				}
			}, 2000);

		}
		else
		{
			try
			{
				AlertDialog ad = new AlertDialog.Builder(this).create();
				ad.setTitle("Info");
				ad.setMessage("Internet not available, Cross check your internet connectivity and try again");
				ad.setIcon(android.R.drawable.ic_dialog_alert);
				ad.setButton("OK", new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which)
					{
						finish();
					}
				});
				ad.show();
			}
			catch(Exception e)
			{

			}
		}

	}

	/**
	 * Fits bit inside the frame's current size, keeping its aspect ratio with integer math.
	 * Example with a 1080x1200 frame: 2000x1000 gives 1080x540, and 1000x3000 gives 400x1200. In a
	 * 1080x900 frame, 1000x1000 first gives a height of 1080, which is too tall, so the result
	 * becomes 900x900.
	 */
	public Bitmap bitmapResize() {

		int frameWidth = frame.getWidth();
		int frameHeight = frame.getHeight();


		int bitmapWidth = bit.getWidth();
		int bitmapHeight = bit.getHeight();

		int adjustWidth = frameWidth;
		int adjustedHeight = frameHeight;

		if (bitmapWidth >= bitmapHeight) {
			adjustedHeight = bitmapHeight * frameWidth / bitmapWidth;

			if (adjustedHeight > frameHeight) {
				adjustWidth = frameWidth * frameHeight / adjustedHeight;
				adjustedHeight = frameHeight;
			}

		} else {
			adjustWidth = bitmapWidth * frameHeight / bitmapHeight;

			if (adjustWidth > frameWidth) {
				adjustedHeight = frameHeight * frameWidth / adjustWidth;
				adjustWidth = frameWidth;

			}
		}
		// createScaledBitmap rejects a zero width or height, so the frame must already have a
		// non-zero size.
		Bitmap adjustBitmap = Bitmap.createScaledBitmap(bit, adjustWidth, adjustedHeight, true);
		return adjustBitmap;
	}

	static class EmptyDismissListener implements DialogInterface.OnDismissListener
	{



		@Override
		public final void onDismiss(DialogInterface dialog) {

		}

	}
}
