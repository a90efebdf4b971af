/*
 * Lists ordered products as rows, each with a name, a rating bar, a comment box and a submit
 * button. Because the list recycles row views, the comment typed for each row is kept in texts,
 * indexed by position. One shared MyWatcher writes into texts[selectedPosition], and
 * selectedPosition is set when the user lifts a finger on a comment box. Only the focused box has
 * the watcher attached. Submitting passes the row's position, the product id, the integer rating
 * and the current comment to the CommentClickListener.
 */
package com.teltatra.princess.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.widgets.FlexibleRatingBar;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.model.ProductItem;

import java.util.List;

public class OrderCommentAdapter extends AbsListViewAdapterBase<ProductItem> {
    private Context context;
    private CommentClickListener listener;
    MyWatcher watcher;
    /**
     * One slot per item, rebuilt on every setItems. Slots start as null, which shows as empty text
     * when bound.
     */
    String[] texts;

    public OrderCommentAdapter(Context context) {
        super(context);
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }

        this.context = context;
    }

    /* (non-Javadoc)
     * @see com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase#setItems(java.util.List) */
    @Override
    public void setItems(List<ProductItem> data) {
        super.setItems(data);
        // Recreated so slot indices match the new data. Any text typed for the old list is
        // dropped.
        texts = new String[data.size()];
    }

    public void setCommentClickListener(CommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_product_comment;
    }

    @Override
    public void bindView(View view, AbsListViewAdapterViewHolder holder, final int position) {
        TextView productName = (TextView) holder.findView(view, R.id.product_name);
        final FlexibleRatingBar ratingBar = (FlexibleRatingBar) holder.findView(view, R.id.product_ratingbar);
        final EditText commentView = (EditText) holder.findView(view, R.id.product_comment);
        final Button submitButton = (Button) holder.findView(view, R.id.product_btn);

        final ProductEntity product = dataList.get(position).getProduct();
        // Every bind resets the bar to 5 stars; a star choice is not stored per row.
        final int[] rating = new int[1];
        rating[0] = 5;
        productName.setText(product.getName() + "");
        // Detaches the watcher before clearing the text. Otherwise clearing a recycled box would
        // overwrite the slot of whichever row is selected.
        commentView.removeTextChangedListener(watcher);
        commentView.setText("");
        commentView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records this row as the one being edited. Returning false lets the EditText
                // still take focus and place the cursor.
                if(event.getAction()==MotionEvent.ACTION_UP)
                	selectedPosition = position;
                return false;
            }
        });
        // only the focused EditText keeps the shared watcher attached
        commentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                final EditText editText = (EditText)v;
                if(watcher==null)
                watcher = new MyWatcher();
                if (hasFocus) {
                    editText.addTextChangedListener(watcher);
                } else {
                    editText.removeTextChangedListener(watcher);
                }
            }
        });
        // Focus is dropped and then requested only for the selected row. After a redraw, focus and
        // the watcher therefore follow the position being edited, not the recycled view.
        commentView.clearFocus();
        if(selectedPosition != -1 && selectedPosition == position)
			commentView.requestFocus();
        // Restores this row's saved text and puts the cursor at its end.
        commentView.setText(texts[position]);
        commentView.setSelection(commentView.getText().length());
        ratingBar.setRating(rating[0]);
        ratingBar.setEnabled(true);
        final NoneFastClickListener clickListener = new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                String comment = commentView.getText().toString();
                // The rating is read from the bar at tap time and truncated, so 4.5 becomes 4.
                listener.onCommentSubmit(position, product.getId(), (int) ratingBar.getRating(), comment);
            }
        };
        // Only a listener present at bind time gets a click handler. Setting one later takes
        // effect on the next redraw.
        if (listener != null) {
            submitButton.setOnClickListener(clickListener);
        }
    }
    /**
     * Defaults to 0, so before any touch the first row counts as the one being edited and gets
     * focus on bind.
     */
    int selectedPosition;
    
    class MyWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            // Writes into the selected position's slot, not a slot tied to this watcher. It relies
            // on the touch handler having set selectedPosition before typing starts.
            texts[selectedPosition] = content;
        }
        
    }
    
    public interface CommentClickListener {
        void onCommentSubmit(int position, int productId, int star, String content);
    }
}
