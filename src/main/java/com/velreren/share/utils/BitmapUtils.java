/*
 * Turns drawables into bitmaps, and bitmaps into JPEG bytes kept under a size limit for sharing.
 */
package com.velreren.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class BitmapUtils
{
	/**
	 * Draws into a new bitmap, so recycling it leaves the drawable intact.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		// A drawable with no intrinsic size reports -1; the floor of 1 turns that into a 1x1
		// bitmap instead of an invalid size.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * JPEG bytes of the bitmap, or of the default drawable when it is null, lowering the quality
	 * until they fit in maxKb. recycle frees the given bitmap afterwards.
	 */
	@SuppressWarnings("deprecation")
	public static byte[] bitmapToBytes(Context context, int defaultResId, Bitmap bitmap, double maxKb, boolean recycle)
	{
		// A null bitmap falls back to the default drawable's rendering, and that fallback is never
		// recycled here.
		Bitmap source = bitmap != null ? bitmap : drawableToBitmap(context.getResources().getDrawable(defaultResId));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		source.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality drops by 10 down to a floor of 10. With maxKb 32 the limit is 32768 bytes, and
		// an image still larger at quality 10 is returned as it is.
		while (out.size() > maxKb * 1024 && quality > 10)
		{
			quality -= 10;
			out.reset();
			source.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		// Only the caller's bitmap is recycled, and only after the last compress has used it.
		if (recycle && bitmap != null)
		{
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
