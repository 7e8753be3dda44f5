/*
 * Shows a saved image, given as a file path in the ImagePath intent extra, and offers delete,
 * share and back buttons together with banner and interstitial ads. onCreate builds all of this
 * only when Internetconnection.checkConnection returns true; otherwise it shows a dialog whose OK
 * button finishes the activity. The package-visible imagePath and imageUri are set in onCreate and
 * read by the click listeners only when a button is clicked.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.io.File;

public class SaveImage extends Activity {

	 private ImageView main_image, back, Facebook, WhatsApp, Instagram, Share;
	 private RelativeLayout Delete;
	 private LinearLayout lay;

	 /**
	  * Content URI from FileProvider for imagePath; the share listeners put it in EXTRA_STREAM.
	  */
	 Uri imageUri;
	 /**
	  * Path from the ImagePath extra; DeleteConfirmListener deletes the file at this path.
	  */
	 String imagePath;
	 private int count;
	 private Bitmap bmp;


	 /**
	  * Requests an interstitial only when connected and an id is set; AdLoadListener shows it
	  * after it loads, so this returns before any ad appears.
	  */
	 private void LoadAd() {
		 if(Internetconnection.checkConnection(SaveImage.this)&&MainActivity.facebook_interstitial_id!=null){
			 final InterstitialAd interstitialAd= new InterstitialAd(SaveImage.this,MainActivity.facebook_interstitial_id);
			 interstitialAd.setAdListener(new AdLoadListener(SaveImage.this, interstitialAd));
			 interstitialAd.loadAd();
		 }
	 }

	 @Override
	 public void onBackPressed() {
		 super.onBackPressed();
		 finish();
	 }

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.image_save);

		 if (Internetconnection.checkConnection(SaveImage.this)) {

			 //facebook banner
			 if(Internetconnection.checkConnection(SaveImage.this)&&MainActivity.facebook_banner_id!=null){
				 AdView adView = new AdView(this, MainActivity.facebook_banner_id, AdSize.BANNER_HEIGHT_50);
				 RelativeLayout adContainer = findViewById(R.id.banner_container);
				 adContainer.addView(adView);
				 adView.loadAd();
			 }
			 LoadAd();

			 Delete = findViewById(R.id.btn_delete);
			 WhatsApp = findViewById(R.id.img_whatsapp);
			 Facebook = findViewById(R.id.img_facebook);
			 Instagram = findViewById(R.id.img_instagram);
			 Share = findViewById(R.id.img_share);
			 main_image = findViewById(R.id.image_main);
			 back = findViewById(R.id.back_button);

			 imagePath = getIntent().getStringExtra("ImagePath");
			 bmp = BitmapFactory.decodeFile(imagePath);
			 bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);

			 main_image.setImageBitmap(bmp);
			 back.setOnClickListener(new BackClickListener(this));
			 // The authority must match the FileProvider declared for the app, and getUriForFile
			 // throws IllegalArgumentException for a file outside that provider's configured
			 // paths.
			 imageUri = FileProvider.getUriForFile(this, "com.norvebex.bodyshapeeditors.perfectbodyshapeeditor.provider", new File(imagePath));

			 // Each listener holds the activity and reads imageUri or imagePath only on click,
			 // after both have been set above.
			 Delete.setOnClickListener(new DeleteClickListener(this));
			 WhatsApp.setOnClickListener(new WhatsAppClickListener(this));
			 Facebook.setOnClickListener(new FacebookClickListener(this));
			 Instagram.setOnClickListener(new InstagramClickListener(this));
			 Share.setOnClickListener(new ShareClickListener(this));

		 } else {
			 try {
				 AlertDialog alertDialog=new AlertDialog.Builder(SaveImage.this).create();
				 alertDialog.setTitle("Info");
				 alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
				 alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
				 alertDialog.setButton("OK",new FinishDialogListener(this));
				 alertDialog.show();
			 } catch (Exception e) {
			 }
		 }
	 }
 }
