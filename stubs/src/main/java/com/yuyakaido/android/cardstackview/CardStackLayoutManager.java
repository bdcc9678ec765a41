/*
 * Stand-in for the card-stack view library com.yuyakaido.android.cardstackview (not served here):
 * a RecyclerView layout manager that lays the cards on top of each other, keeps the position of
 * the top card and moves it on a programmatic swipe or rewind, telling the listener. Touch
 * dragging is not implemented; the settings are stored. Only the members the app calls.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final CardStackListener listener;

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    /**
     * Threshold, maximum degree and directions are stored but never read, as no card is dragged;
     * in the library they shape a finger swipe.
     */
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private SwipeAnimationSetting swipeAnimationSetting =
            new SwipeAnimationSetting(Direction.Right, 200, new AccelerateInterpolator());
    private RewindAnimationSetting rewindAnimationSetting =
            new RewindAnimationSetting(Direction.Bottom, 200, new DecelerateInterpolator());

    private int topPosition;

    public CardStackLayoutManager(Context context) {
        this(context, CardStackListener.DEFAULT);
    }

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener != null ? listener : CardStackListener.DEFAULT;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (topPosition > itemCount) {
            topPosition = itemCount;
        }
        int last = Math.min(topPosition + visibleCount, itemCount) - 1;
        // Cards further back are added first so the top card is drawn last, over the others.
        for (int position = last; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = position - topPosition;
            float scale = 1f - depth * (1f - scaleInterval);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setRotation(0f);
            card.setTranslationX(depth * translationX());
            card.setTranslationY(depth * translationY());
        }
    }

    private float translationX() {
        switch (stackFrom) {
            case TopAndLeft: case BottomAndLeft: case Left: return -translationInterval;
            case TopAndRight: case BottomAndRight: case Right: return translationInterval;
            default: return 0f;
        }
    }

    private float translationY() {
        switch (stackFrom) {
            case Top: case TopAndLeft: case TopAndRight: return -translationInterval;
            case Bottom: case BottomAndLeft: case BottomAndRight: return translationInterval;
            default: return 0f;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal;
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position > getItemCount()) {
            return;
        }
        topPosition = position;
        requestLayout();
    }

    /**
     * One position ahead swipes the top card away in the swipe setting's direction; a position
     * behind brings cards back (a rewind); any other position jumps there without callbacks.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int itemCount = getItemCount();
        if (position < 0 || position > itemCount || position == topPosition) {
            return;
        }
        // The card goes at once and the listener is told at once; the swipe setting's duration and
        // interpolator are never read, where the library animates the card off first.
        if (position == topPosition + 1) {
            if (!swipeableMethod.canSwipeAutomatically()) {
                return;
            }
            View card = findViewByPosition(topPosition);
            listener.onCardDisappeared(card, topPosition);
            topPosition = position;
            requestLayout();
            listener.onCardSwiped(swipeAnimationSetting.getDirection());
            appeared(recyclerView);
        } else if (position < topPosition) {
            topPosition = position;
            requestLayout();
            listener.onCardRewound();
            appeared(recyclerView);
        } else {
            scrollToPosition(position);
        }
    }

    private void appeared(final RecyclerView recyclerView) {
        if (topPosition >= getItemCount()) {
            return;
        }
        // The new top card is known once the layout has run.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                View card = findViewByPosition(topPosition);
                if (card != null) {
                    listener.onCardAppeared(card, topPosition);
                }
            }
        });
    }

    public CardStackListener getCardStackListener() {
        return listener;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        }
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }
}
