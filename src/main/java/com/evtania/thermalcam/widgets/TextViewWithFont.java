/*
 * Applies a typeface named by a layout attribute. The file is loaded from the assets fonts folder
 * once per name into the shared TypefaceCache table and reused for later views.
 */
package com.evtania.thermalcam.widgets;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import support.Styleables;

import java.util.Hashtable;

import fonts.TypefaceCache;

public class TextViewWithFont extends AppCompatTextView {
	public String fontName;

	public TextViewWithFont(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedAttrs = null;
		try {
			typedAttrs = getContext().obtainStyledAttributes(attrs, Styleables.TEXT_VIEW_WITH_FONT);
			this.fontName = typedAttrs.getString(0);
		}
		finally {
			if(typedAttrs != null) {
				typedAttrs.recycle();
			}
		}

		Context viewContext = getContext();
		String fontName = this.fontName;
		Typeface typeface;
		if (fontName == null || fontName.length() == 0) {
			typeface = null;
		} else {
			Hashtable hashtable = TypefaceCache.cache;
			// Locking the table keeps two views from loading the same font at once. A failed load
			// stores nothing, so get returns null, the view gets a null typeface, and the next
			// view with that name tries again.
			synchronized (hashtable) {
				if (!hashtable.containsKey(fontName)) {
					try {
						AssetManager assets = viewContext.getAssets();
						hashtable.put(fontName,Typeface.createFromAsset(assets, "fonts/" + fontName));
					} catch (Exception e) {
						Log.e("Info", "Could not get typeface '" + fontName + "' because " + e.getMessage());
					}
				}
				typeface = (Typeface) hashtable.get(fontName);
			}
		}
		setTypeface(typeface);
	}
}
