package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * Keeps the row's thumbnail ImageView, found once at inflation so binding needn't look it up
 * again.
 */
public class ImageGalleryAdapter$MyViewHolder extends RecyclerView.ViewHolder
{
    ImageView thumbnail;
    private ImageGalleryAdapter adapter;

    public ImageGalleryAdapter$MyViewHolder(ImageGalleryAdapter adapter, View itemView)
    {
        super(itemView);
        this.thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
    }
}
