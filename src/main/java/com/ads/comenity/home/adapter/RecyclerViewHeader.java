package com.ads.comenity.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A header laid over the top of a RecyclerView (a sibling placed before it in the same parent).
 * attachTo reserves the header's height above the first item and moves the header with the
 * scroll, so it reads as the list's first row.
 */
public class RecyclerViewHeader extends RelativeLayout {

    private RecyclerView mRecyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachTo(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getMeasuredHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                followFirstItem();
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop) {
                    mRecyclerView.invalidateItemDecorations();
                }
            }
        });
    }

    /**
     * Keeps the header just above the first item while it is on screen, and hides it otherwise.
     */
    private void followFirstItem() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        View first = mRecyclerView.getChildCount() > 0 ? mRecyclerView.getChildAt(0) : null;
        if (layoutManager != null && first != null && mRecyclerView.getChildAdapterPosition(first) == 0) {
            setVisibility(VISIBLE);
            setTranslationY(layoutManager.getDecoratedTop(first));
        } else if (first != null) {
            setVisibility(INVISIBLE);
        }
    }
}
