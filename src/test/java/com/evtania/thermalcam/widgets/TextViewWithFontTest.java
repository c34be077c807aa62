/*
 * Checks that TextViewWithFont loads the typeface named by its fontName attribute through
 * TypefaceCache. Its static cache map is shared by every view, so two views naming the same font
 * get one Typeface object.
 */
package com.evtania.thermalcam.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;

import com.evtania.thermalcam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fonts.TypefaceCache;

@RunWith(RobolectricTestRunner.class)
public class TextViewWithFontTest {
    /**
     * Builds an attribute set with fontName as its only attribute.
     */
    static AttributeSet font(String name) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.fontName, name).build();
    }

    @Test
    public void loadsItsFontOnceAndSharesIt() {
        Context context = RuntimeEnvironment.getApplication();
        TextViewWithFont first = new TextViewWithFont(context, font("DejaVuSansMono.ttf"));
        TextViewWithFont second = new TextViewWithFont(context, font("DejaVuSansMono.ttf"));
        assertNotNull(first.getTypeface());
        assertSame(TypefaceCache.cache.get("DejaVuSansMono.ttf"), first.getTypeface());
        assertSame(first.getTypeface(), second.getTypeface());
    }

    @Test
    public void missingFontIsNotCached() {
        // A font that cannot be loaded leaves no key in the cache, not even one mapped to null.
        new TextViewWithFont(
                RuntimeEnvironment.getApplication(), font("missing.ttf"));
        assertFalse(TypefaceCache.cache.containsKey("missing.ttf"));
    }
}
