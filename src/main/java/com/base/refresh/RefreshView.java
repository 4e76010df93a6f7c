/*
 * Wraps a RecyclerView in a swipe-to-refresh layout and adds load-more at the end of the list. A
 * pull-down calls onRefresh; when scrolling settles near the last item, the scroll listener sets
 * the loading flag and calls onLoadMore. Both pass control to the RefreshViewListener. The host
 * ends each phase with setRefreshing(false) or setLoadingMore(false), which also update the
 * adapter's footer view.
 */
package com.base.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.base.refresh.interval.IExRefreshView;
import com.base.refresh.interval.RefreshViewListener;
import com.dalvevel.park.R;

public class RefreshView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, IExRefreshView {
    public enum LayoutManagerType {
        LINEAR_LAYOUT, GRID_LAYOUT, STAGGERED_GRID_LAYOUT
    }

    private RecyclerView mRecyclerView;
    private RefreshViewListener mListener;
    /**
     * True from the moment a load-more starts until setLoadingMore(false), which blocks a second
     * trigger while a page is still loading.
     */
    private boolean mIsLoadingMore;

    private int currentScrollState;
    private int lastVisibleItemPosition;

    protected LayoutManagerType mLayoutManagerType;
    /**
     * Per-span scratch buffer for staggered grids, allocated once at the span count of the first
     * staggered layout manager seen.
     */
    private int[] lastPositions;
    private boolean mLoadingMoreEnabled = true;
    /**
     * How close to the end the last visible item must be to start loading; see the trigger test in
     * onScrollStateChanged.
     */
    private int mStartLoadingItemsCount = 1;

    private RefreshAdapter mRefreshAdapter;


    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.addOnScrollListener(scrollListener);
        addView(mRecyclerView);
        setOnRefreshListener(this);

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The list fills this layout.
                mRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        setColorSchemeResources(R.color.oragne);
    }

    /**
     * Field initializers run before the rest of the constructor body, so this listener already
     * exists when the constructor registers it.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (!mLoadingMoreEnabled) {
                return;
            }
            currentScrollState = newState;
            if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                gainLastVisiblePosition(recyclerView);
                final int count = layoutManager.getChildCount();
                final int total = layoutManager.getItemCount();
                // Example: with 20 items and mStartLoadingItemsCount 1, loading starts once
                // position 19 is visible; with 3 it starts at position 17. count > 0 skips an
                // empty list, and the two flags keep load-more off during a refresh or another
                // load.
                if (count > 0 && lastVisibleItemPosition >= total
                        - mStartLoadingItemsCount
                        && !isLoadingMore()
                        && !isRefreshing()) {
                    // The flag is set before calling out, so a listener that finishes at once with
                    // setLoadingMore(false) leaves it cleared.
                    setLoadingMore(true);
                    onLoadMore();
                }
            }
        }

        private void gainLastVisiblePosition(RecyclerView recyclerView) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The type is resolved on the first idle event and then cached; any other layout
            // manager class throws.
            if (mLayoutManagerType == null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    mLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT;
                } else if (layoutManager instanceof GridLayoutManager) {
                    mLayoutManagerType = LayoutManagerType.GRID_LAYOUT;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    mLayoutManagerType = LayoutManagerType.STAGGERED_GRID_LAYOUT;
                } else {
                    throw new RuntimeException(
                            "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
            }

            switch (mLayoutManagerType) {
                case LINEAR_LAYOUT:
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case GRID_LAYOUT:
                    lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case STAGGERED_GRID_LAYOUT:
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    if (lastPositions == null) {
                        lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    }
                    // Each span reports its own last visible position, e.g. [18, 19] for two
                    // spans, and findMax takes 19 as the last visible item of the list.
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastVisibleItemPosition = findMax(lastPositions);
                    break;
                default:
                    break;
            }
        }

        // Reads index 0 first, so the array must hold at least one entry.
        private int findMax(int[] lastPositions) {
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }

    };

    private boolean isLoadingMore() {
        return mIsLoadingMore;
    }


    /**
     * Must be called before setRefreshing, setLoadingMore or hasNoMoreData, which all dereference
     * mRefreshAdapter; the footer view also stays null until the adapter is attached to the
     * RecyclerView.
     */
    public void setAdapter(RefreshAdapter refreshAdapter) {
        mRefreshAdapter = refreshAdapter;
        mRecyclerView.setAdapter(refreshAdapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setRefreshListener(RefreshViewListener listener) {
        mListener = listener;
    }

    /**
     * With no listener registered, the footer is reset after 3000 ms so that it does not stay in
     * the loading state.
     */
    @Override
    public void onLoadMore() {
        if (mListener != null) {
            mListener.onLoadMore();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoadingMore(false);
                }
            }, 3000);
        }
    }

    /**
     * Ending a refresh also resets the footer through loadCompleted, so it shows the normal hint
     * or the end hint, depending on the no-more-data flag.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing) {
            mRefreshAdapter.getLoadMoreView().loadCompleted();
        }
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        mIsLoadingMore = loadingMore;
        if (loadingMore) {
            mRefreshAdapter.getLoadMoreView().onLoading();
        } else {
            mRefreshAdapter.getLoadMoreView().loadCompleted();
        }
    }

    /**
     * Passing true stops load-more triggers and marks the footer so that its next loadCompleted
     * shows the end hint; passing false re-enables both.
     */
    @Override
    public void hasNoMoreData(boolean val) {
        mLoadingMoreEnabled = !val;
        mRefreshAdapter.getLoadMoreView().setHasNoMoreData(val);
    }

    /**
     * Called by SwipeRefreshLayout on a pull-down gesture; with no listener, the spinner is
     * stopped after 3000 ms.
     */
    @Override
    public void onRefresh() {
        if (mListener != null) {
            mListener.onRefresh();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRefreshing(false);
                }
            }, 3000);
        }
    }

    @Override
    public void setStartLoadingPosition(int itemsBelow) {
        // Values of zero or less are rejected with an Error. For example, 3 starts loading once
        // the last visible item is within the final three positions.
        if (itemsBelow <= 0) {
            throw new Error("itemsBelow > 0");
        }
        mStartLoadingItemsCount = itemsBelow;
    }

}
