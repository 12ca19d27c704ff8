/*
 * Holds the display settings of one user-placed element and moves them through a Parcel.
 * writeToParcel and the Parcel constructor must list fields in exactly the same order and types,
 * or every later field is read shifted; text is never written and comes back null.
 */
package com.bridevan.wallpaper.mainlib;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class UserEditObject implements Parcelable {
	public TextElement text;
	public Bitmap bitmap;
	public float scale;
	public boolean mirrored;
	public boolean visible;
	public int layer;
	public float offsetX;
	public float offsetY;
	public float alpha;
	public int duration;
	public int colorIndex;
	public int fontIndex;
	public float skewX;
	public float skewY;
	public boolean outlined;
	public float spacing;

	public UserEditObject() {
		text = null;
		bitmap = null;
		scale = 1.0f;
		mirrored = false;
		visible = true;
		layer = -1;
		offsetX = 0.0f;
		offsetY = 0.0f;
		alpha = 1.0f;
		duration = 1000;
		colorIndex = -1;
		fontIndex = -1;
		skewX = 0.0f;
		skewY = 0.0f;
		outlined = false;
		spacing = 0.0f;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		final int yes = 1;
		// Remembered so a failed write can be rolled back to this point.
		final int start = out.dataPosition();

		try {
			// A presence flag comes before the bitmap; a null or recycled bitmap writes 0 and is
			// read back as null.
			out.writeInt(((this.bitmap != null) && (!this.bitmap.isRecycled())) ? yes : 0);
			if ((this.bitmap != null) && (!this.bitmap.isRecycled()))
				this.bitmap.writeToParcel(out, 0);
			out.writeFloat(this.scale);
			out.writeInt(this.mirrored ? yes : 0);
			out.writeInt(this.visible ? yes : 0);
			out.writeInt(this.layer);
			out.writeFloat(this.offsetX);
			out.writeFloat(this.offsetY);
			out.writeFloat(this.alpha);
			out.writeInt(this.duration);
			out.writeInt(this.colorIndex);
			out.writeInt(this.fontIndex);
			out.writeFloat(this.skewX);
			out.writeFloat(this.skewY);
			out.writeInt(this.outlined ? yes : 0);
			out.writeFloat(this.spacing);
		} catch (Exception e) {
			// On any failure this object's part is taken back out rather than left partly
			// written; what the parcel held before stays.
			out.setDataSize(start);
			out.setDataPosition(start);
		}
	}

	public UserEditObject(Parcel in) {
		final int yes = 1;

		this.text = null;
		// Reads mirror writeToParcel field by field, starting with the bitmap presence flag.
		this.bitmap = (in.readInt() == yes) ? Bitmap.CREATOR.createFromParcel(in) : null;
		this.scale = in.readFloat();
		this.mirrored = in.readInt() == yes;
		this.visible = in.readInt() == yes;
		this.layer = in.readInt();
		this.offsetX = in.readFloat();
		this.offsetY = in.readFloat();
		this.alpha = in.readFloat();
		this.duration = in.readInt();
		this.colorIndex = in.readInt();
		this.fontIndex = in.readInt();
		this.skewX = in.readFloat();
		this.skewY = in.readFloat();
		this.outlined = in.readInt() == yes;
		this.spacing = in.readFloat();
	}

	/**
	 * Android looks this field up by name to rebuild objects from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new UserEditObjectCreator();
}
