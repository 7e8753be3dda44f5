/*
 * Lists the saved JPEG files in the app's folder on external storage as a three-column grid,
 * passing each file's path and name to ImageGalleryAdapter. onCreate only sets up the
 * RecyclerView. onResume rescans the folder and replaces the adapter, so the grid matches the
 * folder each time the screen returns.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the images EditActivity saved to <external storage>/<app_name>.
 */
public class MyCreationGridActivity extends Activity
{
	private RecyclerView recyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
	}

	/**
	 * The list is built each time the screen is shown, so an image deleted meanwhile drops out.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		ArrayList<FileModel> list = new ArrayList<FileModel>();
		File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
		// listFiles returns null when the folder is missing or unreadable; the grid is then shown
		// empty.
		if (files != null) {
			// Sorting Files orders them by path, so image1000.jpg comes before image2000.jpg.
			Arrays.sort(files);
			for (File file : files) {
				// The match is case-sensitive, so a name ending ".JPG" or ".txt" is left out.
				if (file.getName().endsWith(".jpg")) {
					FileModel model = new FileModel();
					model.setImageFilePath(file.getPath());
					model.setImageFileName(file.getName());
					list.add(model);
				}
			}
		}
		recyclerView.setAdapter(new ImageGalleryAdapter(this, list));
	}
}
