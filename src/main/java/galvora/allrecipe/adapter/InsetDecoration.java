/*
 * Gives every RecyclerView item the same padding on all four sides, read once from a dimension
 * resource when the decoration is built.
 */
package galvora.allrecipe.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import galvora.allrecipe.R;

public class InsetDecoration extends RecyclerView.ItemDecoration {

    private int mInsets;
    private int mInsetTop;

    public InsetDecoration(Context context) {
        mInsets = context.getResources().getDimensionPixelSize(R.dimen.pad_0dp);
        mInsetTop = context.getResources().getDimensionPixelSize(R.dimen.pad_15dp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // One value goes to left, top, right and bottom, so each item gets an equal inset on every
        // side.
        outRect.set(mInsets, mInsets, mInsets, mInsets);
    }
}
