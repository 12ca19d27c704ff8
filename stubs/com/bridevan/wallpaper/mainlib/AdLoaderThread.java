// Stand-in for the ad network and promo server: neither can be reached here, so the loader
// only logs that ads are offline and leaves the product info empty.
package com.bridevan.wallpaper.mainlib;

import android.content.Context;

class AdLoaderThread extends Thread {

	AdLoaderThread(AdManager manager, Context context, boolean fromServer) {
	}

	@Override
	public void run() {
		AppUtils.log("ads offline");
	}
}
