package com.bridevan.wallpaper.mainlib;

/**
 * Resolves a short design link (is.gd id) to the long link that holds the image data.
 */
public final class ImageImporter
{
	/**
	 * Looks up the id at is.gd and hands the long URL to cb.onMessage on the main thread; a failed
	 * lookup gives null.
	 */
	public static void fetchImageData(String id, final ResultCallback cb)
	{
		WebRequests.get("http://is.gd/forward.php?format=simple&shorturl=" + id, new ResultCallback()
		{
			@Override
			public void onResult(String longUrl)
			{
				cb.onMessage(longUrl);
			}
		});
	}
}
