package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;

/**
 * Home screen: picks a photo for EditActivity, or opens the saved images.
 */
public class MainActivity extends Activity
{
	/** The picked photo, fitted to the screen; EditActivity edits it. */
	public static Bitmap imgebit;
	/** Screen width in pixels; WarpView builds its mesh from it. */
	public static int screenWidth;
	public static String facebook_banner_id;
	public static String facebook_interstitial_id;
	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		findViewById(R.id.selectBt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pick, PICK_IMAGE);
			}
		});
		findViewById(R.id.myCreationBt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, MyCreationGridActivity.class));
			}
		});
	}

	/**
	 * A picked image is decoded, fitted to the screen and opened in EditActivity; a cancelled
	 * pick leaves the user here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Bitmap picked = null;
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			picked = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (picked == null) {
			Toast.makeText(this, "The image could not be opened", Toast.LENGTH_SHORT).show();
			return;
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		imgebit = Utils.bitmapResize(picked, metrics.widthPixels, metrics.heightPixels);
		startActivity(new Intent(this, EditActivity.class));
	}
}
