/*
 * Handles a dialog button press by deleting the photo on the fragment's current pager page. With
 * one photo left, it deletes that page at once and leaves through the activity's back navigation.
 * Otherwise it stores the page in the fragment's pendingNavigation and pendingPage fields and
 * scrolls the pager to a neighbour. The fragment's scroll-idle listener then does the actual
 * deletion.
 */
package app.viewmodel.photo;

import android.content.DialogInterface;

import app.databinding.PhotoViewBaseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DeletePageClickListener
        implements DialogInterface.OnClickListener
{
    public final PhotoViewFragment fragment;

    public DeletePageClickListener(PhotoViewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        int currentPosition, pageCount;
        PhotoViewFragment fragment = this.fragment;
        PhotoViewBaseBinding binding;

        Intrinsics.checkNotNullParameter(fragment, "this$0");

        binding = fragment.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");

        currentPosition = binding.viewPager.getCurrentItem();
        pageCount = fragment.contextPrepare.getFileManager().getItemCount();

        // Deleting the only photo leaves nothing to show, so the viewer is closed straight after.
        if (pageCount == 1)
        {
            fragment.deletePage(currentPosition);
            fragment.contextPrepare.onBackPressed();
        }
        else
        {
            fragment.pendingNavigation = true;
            fragment.pendingPage = currentPosition;

            // Move to a neighbouring page; the pending deletion runs once scrolling settles
            if (currentPosition == pageCount - 1)
            {
                // On the last page, e.g. index 4 of 5, it moves back to 3; from any other page it
                // moves forward, so the target page exists while the marked page is still present.
                binding.viewPager.setCurrentItem(currentPosition - 1);
            }
            else
            {
                binding.viewPager.setCurrentItem(currentPosition + 1);
            }

        }
    }
}
