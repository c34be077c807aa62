package fonts;

import java.util.Hashtable;

/**
 * Typefaces loaded from assets, keyed by font file name and shared by every view; callers lock
 * the table while they check and fill it.
 */
public final class TypefaceCache {
    public static final Hashtable cache = new Hashtable();
}
