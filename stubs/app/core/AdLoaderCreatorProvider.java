// Stand-in for an ads SDK internal with no public name (not served): the provider that creates an ad loader for a format.
package app.core;

import android.content.Context;

public interface AdLoaderCreatorProvider {
    CreatedAdLoader createAdLoader(AdLoaderFormat format, Context context, AppOpenAdRequest adRequest, AdExitAction exitAction);
}
