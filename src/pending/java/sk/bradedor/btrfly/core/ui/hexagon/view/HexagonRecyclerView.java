/*
 * Sets up a RecyclerView whose grid alternates rows of row_size - 1 and row_size items, so the
 * cells can interlock like hexagons. Every constructor calls configure, which reads four styled
 * attributes and installs a HexagonLayoutManager with a span lookup. It then adds an overlap
 * decorator chosen by orientation. Last, it registers a one-shot layout listener that sets end
 * padding once the view's height is known.
 */
package sk.bradedor.btrfly.core.ui.hexagon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.core.ui.hexagon.controller.HorizontalOverlapDecorator;
import sk.bradedor.btrfly.core.ui.hexagon.controller.VerticalOverlapDecorator;

/**
 * A RecyclerView that lays out its items in a hexagon grid.
 */
public class HexagonRecyclerView extends RecyclerView {

    public HexagonRecyclerView(Context context) {
        super(context);
        configure(null);
    }

    public HexagonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(attrs);
    }

    public HexagonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configure(attrs);
    }

    /**
     * The code-only constructor passes null here, so every attribute then takes its default.
     */
    private void configure(@Nullable AttributeSet attributeSet) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attributeSet, R.styleable.HexagonRecyclerView, 0, 0);

        // Attributes are read by index within the styleable; spacings default to 0 and row_size to
        // 2, the smallest value the check below accepts.
        float horizontalSpacing = typedArray.getDimension(1, 0);
        float verticalSpacing = typedArray.getDimension(2, 0);
        final int row_size = typedArray.getInt(0, 2);
        // 0 = horizontal, anything else = vertical
        final int orientation = typedArray.getInt(3, 0);
        typedArray.recycle();

        if (row_size < 2)
            throw new RuntimeException("Hexagon RecyclerView row_size can't be smaller than 2");

        // The span count is a common multiple of both row lengths, so either row fills a full
        // line; with row_size 3, spanCount is 6, a row of 2 items takes span 3 each, and a row of
        // 3 takes span 2 each.
        final int spanCount = row_size * (row_size - 1);
        final int itemsInTwoRows = row_size * 2 - 1;
        final int itemsCountInSmallRow = row_size - 1;

        HexagonLayoutManager hexagonLayoutManager = new HexagonLayoutManager(getContext(), spanCount);
        hexagonLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first row_size - 1 positions of every two-row cycle get the wider span; with
                // row_size 3 the cycle is 5, so positions 0–1 and 5–6 get span 3 and positions 2–4
                // get span 2.
                if (position % itemsInTwoRows >= 0 && position % itemsInTwoRows <= itemsCountInSmallRow - 1)
                    return row_size;
                else
                    return itemsCountInSmallRow;
            }
        });
        setLayoutManager(hexagonLayoutManager);
        // Lets items keep drawing in the padding area set by the layout listener below.
        setClipToPadding(false);

        if (orientation == 0) {
            hexagonLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            addItemDecoration(new HorizontalOverlapDecorator(row_size, horizontalSpacing, verticalSpacing));
              
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Height is known only after layout; with height 600 and row_size 3, integer
                    // division gives 600 / 6 = 100, and dividing by √3 then truncating gives 57
                    // pixels of right padding.
                    int padding_right = (int) ((int) (getHeight() / (row_size * 2)) / Math.sqrt(3));

                    setPadding(0, 0, padding_right, 0);

                    ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                    // The listener removes itself, so the padding is computed only once; below API
                    // 16 the older removal method is called instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    else
                        viewTreeObserver.removeGlobalOnLayoutListener(this);
                    }
                });
        } else {
            hexagonLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            addItemDecoration(new VerticalOverlapDecorator(row_size, horizontalSpacing, verticalSpacing));
            
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Same formula as the horizontal case, still based on the view's height, but
                    // applied as bottom padding.
                    int paddingBottom = (int) ((int) (getHeight() / (row_size * 2)) / Math.sqrt(3));

                    setPadding(0, 0, 0, paddingBottom);

                    ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    else
                        viewTreeObserver.removeGlobalOnLayoutListener(this);
                    }
                });
          }
      }
  }
