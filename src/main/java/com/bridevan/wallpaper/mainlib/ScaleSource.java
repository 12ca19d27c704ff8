/*
 * Supplies a fixed scale factor of 1.0 from getScale.
 */
package com.bridevan.wallpaper.mainlib;

public class ScaleSource
{
  public float getScale()
  {
    return 1.0F;
  }
}
