/*
 * ListView with a pull-down header that triggers refresh and a footer that triggers load-more.
 * onTouchEvent grows the header through its height layout parameter as the finger drags at the top
 * and, on release past a threshold, holds it open and calls onRefresh; reaching the end while
 * idle, or tapping the footer, calls onLoadMore. Each action sets a busy flag that blocks repeats
 * until stopRefresh or stopLoadMore clears it.
 */
package com.vellarex.gad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private IXListViewListener mListener;
    private LinearLayout mHeaderContent;
    private TextView mHeaderHint, mHeaderTime, mFooterHint;
    /**
     * Pull threshold and the height the header holds while refreshing, 60dp in pixels.
     */
    private int mHeaderHeight;
    /**
     * -1 means no previous touch point is recorded.
     */
    private float mLastY = -1;
    private boolean mEnablePullRefresh = true, mPullRefreshing;
    /**
     * Load-more stays off until setPullLoadEnable(true), which also shows the footer.
     */
    private boolean mEnablePullLoad, mPullLoading;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        int padding = mHeaderHeight / 4;

        LinearLayout header = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderTime = new TextView(context);
        mHeaderTime.setPadding(0, 0, 0, padding / 2);
        mHeaderContent.addView(mHeaderHint);
        mHeaderContent.addView(mHeaderTime);
        // Height 0 hides the header; getVisibleHeight and setVisibleHeight read and write this
        // same height.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // The header is list position 0, so getFirstVisiblePosition() == 0 means the list is at
        // its top.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterHint = new TextView(context);
        mFooterHint.setText("查看更多");
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setPadding(0, padding, 0, padding);
        mFooterHint.setVisibility(GONE);
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        // The list listens to its own scrolling for load-more; a later setOnScrollListener call
        // would replace this.
        setOnScrollListener(this);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        // Collapses the header; until this runs, mPullRefreshing blocks further pulls.
        setVisibleHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterHint.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新：" + time);
    }

    private int getVisibleHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
        // While refreshing, the hint stays as set on release; otherwise it flips to
        // release-to-refresh once past mHeaderHeight.
        if (!mPullRefreshing) {
            mHeaderHint.setText(lp.height > mHeaderHeight ? "松开刷新" : "下拉刷新");
        }
    }

    private void startLoadMore() {
        // Prevents a second onLoadMore while one is still pending.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the last position so a MOVE with no recorded DOWN computes a delta of 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    // Dividing by 1.8 damps the pull: a 90-pixel drag grows the header by 50
                    // pixels; a negative delta shrinks it while it is open.
                    setVisibleHeight(getVisibleHeight() + (int) (deltaY / 1.8f));
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the drag.
                mLastY = -1;
                // At density 2 the threshold is 120 pixels: a release at 130 snaps to 120 and
                // calls onRefresh, one at 100 collapses to 0.
                if (mEnablePullRefresh && !mPullRefreshing && getVisibleHeight() > mHeaderHeight) {
                    mPullRefreshing = true;
                    mHeaderHint.setText("正在加载...");
                    setVisibleHeight(mHeaderHeight);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    setVisibleHeight(0);
                }
                break;
        }
        // Always passes the event on so the list still scrolls normally.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount() includes the header and footer, so this fires when the footer row is visible
        // and scrolling has stopped.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
