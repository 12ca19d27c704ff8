/*
 * Builds product information views and shows one as a preference row. The static builders stack an
 * optional label, a horizontal row of icon and link text, and a bottom text into a vertical
 * layout; the shorter overloads supply a ProductLinkHandler and store-link formatting. The product
 * icon, name, version and link live in static fields shared by every instance, written by
 * setProductInfo and read by onCreateView, both under one static lock. With promos off the row is
 * an empty LinearLayout.
 */
package com.bridevan.wallpaper.mainlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.Preference;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bridevan.wallpaper.mainlib.activity.PromoState;

public class ProductInfoPreference extends Preference
{
	/**
	 * Guards the four static product fields below, which setProductInfo writes and onCreateView
	 * reads.
	 */
	private static Object lock = new Object();
	/**
	 * Held by this class once set: replacing it recycles the previous bitmap.
	 */
	private static Bitmap icon = null;
	private static String link = null;
	private static String version = null;
	private static String name = null;
	private final Context context;

	public ProductInfoPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Same as createProductViewWithFlag with the icon at its normal layout weight.
	 */
	public static View createProductView(Context context, AppConfig config, String name, int iconRes, Bitmap icon,
			String preLink, String linkName, String postLink, String text, String packageName)
	{
		return ProductInfoPreference.createProductViewWithFlag(context, config, name, iconRes, icon, preLink, linkName,
				postLink, text, packageName, false);
	}

	/**
	 * Uses a ProductLinkHandler for packageName as the click callback and always formats the text
	 * as a store link.
	 */
	public static View createProductViewWithFlag(Context context, AppConfig config, String name, int iconRes,
			Bitmap icon, String preLink, String linkName, String postLink, String text, String packageName, boolean flag)
	{
		return ProductInfoPreference.createProductViewDetailed(context, config, name, iconRes, icon, preLink, linkName,
				postLink, text, packageName, flag, new ProductLinkHandler(packageName, config, context), true);
	}

	/**
	 * Creates a view showing information about the product.
	 *
	 * @param context   to use to create the view
	 * @param name      to show in the label, omitted if null
	 * @param iconRes   icon to show in the view. Ignored if icon is non null.
	 * @param icon      icon to show in the view.
	 * @param text      shown below the icon
	 * @param flag      gives the icon a double layout weight
	 * @param onResult  handed to the click listeners of the icon and of the plain description
	 * @param useFormat puts the three link texts around a store link to packageName instead of joining them plainly
	 * @return the created view.
	 */
	public static View createProductViewDetailed(Context context, AppConfig config, String name, int iconRes,
			Bitmap icon, String preLink, String linkName, String postLink, String text, String packageName, boolean flag,
			ResultCallback onResult, boolean useFormat)
	{
		final float textSize = 20.0f;
		final int white = 0xffffffff;
		final int padding = 14;
		final int paddingUpDown = 9;
		final int iconWeight = 1;
		final int extraWeight = 2;

		LinearLayout prodView = new LinearLayout(context);
		prodView.setOrientation(LinearLayout.VERTICAL);
		prodView.setPadding(padding, paddingUpDown, padding, paddingUpDown);

		TableLayout.LayoutParams extraPanel = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		extraPanel.weight = 1.0f;

		TextView labelView = null;

		if (name != null)
		{
			labelView = new TextView(context);
			labelView.setText(name);
			labelView.setTextColor(white);
			labelView.setLayoutParams(extraPanel);
		}

		LinearLayout serviceOptionLayout = new LinearLayout(context);
		serviceOptionLayout.setOrientation(LinearLayout.HORIZONTAL);

		TableLayout.LayoutParams iconLayout = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		// With flag set the icon gets weight 2 against the link text's 1, so it takes the larger
		// share of spare width in the row.
		iconLayout.weight = (flag) ? extraWeight : iconWeight;

		ImageView imageView = new ImageView(context);
		if (icon != null)
			imageView.setImageBitmap(icon);
		else
			imageView.setImageResource(iconRes);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setAdjustViewBounds(true);
		imageView.setOnClickListener(new ImageClickListener(onResult));
		imageView.setLayoutParams(iconLayout);

		TableLayout.LayoutParams extraPanel2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		extraPanel2.weight = 1.0f;

		TextView textView = new TextView(context);
		// Only the plain branch attaches the click callback to the text; the formatted text is
		// built from packageName and the app's name and version.
		if (useFormat)
		{
			textView.setText(AppUtils.formatText(packageName, config.getAppName(), config.getAppVersion(), preLink, linkName, postLink));
		}
		else
		{
			textView.setText(preLink + " " + linkName + " " + postLink);
			textView.setOnClickListener(new ImageClickListener(onResult));

		}

		textView.setTextSize(textSize);
		textView.setTextColor(white);
		// LinkMovementMethod makes link spans in the text respond to taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setLayoutParams(extraPanel2);

		TableLayout.LayoutParams extraPanel3 = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		extraPanel3.weight = 1.0f;

		TextView bottomText = new TextView(context);
		bottomText.setText(text);
		bottomText.setTextColor(white);
		bottomText.setLayoutParams(extraPanel3);

		serviceOptionLayout.addView(imageView);
		serviceOptionLayout.addView(textView);

		// Child order is label when present, then the icon-and-text row, then the bottom text.
		if (labelView != null)
			prodView.addView(labelView);

		prodView.addView(serviceOptionLayout);
		prodView.addView(bottomText);

		return prodView;
	}

	public static void setProductInfo(Bitmap icon, String name, String version, String link)
	{
		synchronized (ProductInfoPreference.lock)
		{
			// The previous icon is recycled here, so a caller must not draw a bitmap it handed
			// over before once it passes a new one.
			if (ProductInfoPreference.icon != null)
			{
				ProductInfoPreference.icon.recycle();
			}

			ProductInfoPreference.icon = icon;
			ProductInfoPreference.link = link;
			ProductInfoPreference.version = version;
			ProductInfoPreference.name = name;

		}
	}

	@Override
	protected View onCreateView(ViewGroup parent)
	{

		// Built while holding the lock so setProductInfo cannot swap or recycle the icon while
		// RenderConfig.createView reads it.
		if (PromoState.showPromo)
		{
			synchronized (ProductInfoPreference.lock)
			{
				return AppConfig.RenderConfig.createView(context, ProductInfoPreference.icon, ProductInfoPreference.name,
						ProductInfoPreference.version, ProductInfoPreference.link);
			}

		}
		else
		{
			// Promos off: an empty row takes the preference's place.
			return new LinearLayout(this.context);
		}
	}

}
