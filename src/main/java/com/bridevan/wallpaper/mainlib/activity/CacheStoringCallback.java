/*
 * Stores a request's outcome in the activity's static URL cache under a fixed key, and can resume
 * the share state machine afterwards.
 */
package com.bridevan.wallpaper.mainlib.activity;

import com.bridevan.wallpaper.mainlib.ResultCallback;

class CacheStoringCallback extends ResultCallback
{
  private final boolean notifyOnDone;
  private final String cacheKey;
  
  final FacebookShareActivity owner;
  
  CacheStoringCallback(FacebookShareActivity owner, String cacheKey, boolean notifyOnDone)
  {
  	this.owner = owner;
      this.cacheKey = cacheKey;
      this.notifyOnDone = notifyOnDone;
  }
  
  @Override
  public void onResult(String result)
  {
      // A null reply, or any reply containing the text Error:, counts as a failure.
      boolean isError = result == null || result.contains("Error:");

      if (isError)
          result = null;
      
      if (result != null)
      {
      synchronized (FacebookShareActivity.urlCache)
      {
  	    FacebookShareActivity.urlCache.put(cacheKey, result);
  	    
      }
      }
      else
      {
      	// on failure, fall back to the (truncated) key itself
      	synchronized (FacebookShareActivity.urlCache)
      	{
      	    // On failure the key itself is cached, cut to 1000 characters: a 1500-character key
      	    // stores its first 1000, and a 20-character key is stored whole. Both branches lock
      	    // the map because it is static and shared.
      	    int cacheLen = cacheKey.length();
      	    FacebookShareActivity.urlCache.put(cacheKey, cacheKey.substring(0, cacheLen <= 1000 ? (cacheLen) : 1000));
      	}
      }
      
      // Only callbacks built with notifyOnDone drive the state machine once the cache entry is
      // written.
      if (notifyOnDone)
        owner.processState();
      
  }
}
