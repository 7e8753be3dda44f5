/*
 * Holds public static fields as process-wide shared state, set to null, false or zero until
 * assigned, plus one helper that scales a bitmap into a bounding box.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

public class Utils {

	public static boolean flag=false;
	public static int id=0;

	public static String pth;
	public static Bitmap stkrbmp;
	public static Uri selectedImageUri = null;

	public static ArrayList namearr = null;
	public static ArrayList packArr = null;
	public static ArrayList traddingnamearr = null;
	public static ArrayList traddingpackArr = null;
    public static boolean packageisLoad = false;
    public static boolean traddingpackageisLoad = false;

	// Scales the bitmap to fit within max_width x max_height, keeping its aspect ratio
	public static Bitmap bitmapResize(Bitmap b, int max_width, int max_height)
	{
		int w = b.getWidth();
		int h = b.getHeight();

		if (w >= h)
		{
			// Wide or square: fit the width first, so 400x200 into 100x100 gives a scaled height
			// of 50, which fits, and the result is 100x50.
			int scaled = (h * max_width) / w;
			if (scaled > max_height)
			{
				// Height overflows, so height is pinned and width shrunk by the same ratio:
				// 400x300 into 100x50 gives scaled 75, then width 50*100/75 = 66, for 66x50.
				max_width = (max_height * max_width) / scaled;
			}
			else
			{
				max_height = scaled;
			}
		}
		else
		{
			// Portrait mirrors the branch above: 200x400 into 100x100 gives a width of 50 and a
			// result of 50x100.
			int scaled = (w * max_height) / h;
			if (scaled > max_width)
			{
				max_height = (max_height * max_width) / scaled;
			}
			else
			{
				max_width = scaled;
			}
		}
		return Bitmap.createScaledBitmap(b, max_width, max_height, true);
	}
}
