/*
 * Lists saved image files in a RecyclerView. Each row inflates row_object_image, and Glide loads
 * the entry's file path into the row's thumbnail. A tap hands that path to LoadAds, which opens
 * SaveImage with the path only after an interstitial is dismissed or fails to load. The list lives
 * in a static field that the constructor overwrites, so every adapter instance reads whichever
 * list was passed last.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.util.ArrayList;

class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.MyViewHolder> {
    /**
     * Static, so constructing a new adapter replaces the list every instance reads.
     */
    public static ArrayList<FileModel> fileModelArrayList;
    Context context;

    /**
     * The context is the gallery activity, and it serves both for Glide and for starting SaveImage
     * in the ad callbacks.
     */
    public ImageGalleryAdapter(MyCreationGridActivity context, ArrayList<FileModel> fileModelArrayList)
    {
        this.context = context;
        ImageGalleryAdapter.fileModelArrayList = fileModelArrayList;
    }


    /**
     * Opens SaveImage with the tapped image's path after the interstitial is dismissed or fails to
     * load. When offline or with no interstitial id, a tap does nothing.
     */
    final void LoadAds(final String imagePath) {
        if (!Internetconnection.checkConnection(context)) return;
        if (Splash.facebook_interstitial_id == null) return;

        final InterstitialAd interstitialAd = new InterstitialAd(context, Splash.facebook_interstitial_id);

        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent i = new Intent(context, SaveImage.class);
                i.putExtra("ImagePath", imagePath);
                context.startActivity(i);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intent i = new Intent(context, SaveImage.class);
                i.putExtra("ImagePath", imagePath);
                context.startActivity(i);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown the moment it loads, so the tap's navigation waits for the user
                // to dismiss it.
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
    @Override
    public int getItemCount() {
        return fileModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        FileModel fileModel = fileModelArrayList.get(position);
        String filePath = fileModel.getImageFilePath();
        // A null path skips the Glide load, but the click listener is still attached and passes
        // that null path to LoadAds.
        if(filePath != null) {
            File file = new File(filePath);
            Uri path = Uri.fromFile(file);
            Glide.with(context).load(path).into(myViewHolder.thumbnail);
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {

                LoadAds(filePath);
            }
        });
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Inflates with the parent for layout parameters but without attaching, since RecyclerView
        // adds the row itself.
        return new MyViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_object_image, viewGroup, false));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView thumbnail;
        private ImageGalleryAdapter adapter;

        /**
         * Only the thumbnail view is looked up; the adapter argument is not stored.
         */
        public MyViewHolder(ImageGalleryAdapter adapter, View itemView)
        {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }
}
