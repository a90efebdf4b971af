/*
 * Shows a message count next to a bell icon. init sets the background and right padding, inflates
 * the child layout and binds its two fields. setMsgCount writes the count text and then makes the
 * view visible through show.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class LiveChatMoreMsgView extends RelativeLayout {

    @Bind(R.id.view_live_chat_onlookers_more_msg_bell)
    ImageView mLiveChatMoreMsgBell;
    @Bind(R.id.view_live_chat_onlookers_more_msg_content)
    TextView mLiveChatMoreMsgContent;
    private boolean shown;

    public LiveChatMoreMsgView(Context context) {
        super(context);
        init(context);
        // Only the code-only constructor calls onFinishInflate itself; inflation from XML reaches
        // the attribute constructor, and the framework calls it there.
        onFinishInflate();
    }

    public LiveChatMoreMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // getDimension returns pixels as a float, and the cast truncates it, so 12.75 becomes 12.
        int paddingRight = (int) getResources().getDimension(R.dimen.live_chat_onlookers_more_msg_padding_right);
        this.setBackgroundResource(R.drawable.shape_live_chat_more_msg_bg);
        this.setPadding(0, 0, paddingRight, 0);
        inflate(getContext(), R.layout.view_live_chat_onlookers_more_msg, this);
        ButterKnife.bind(this, this);
    }

    public void setMsgCount(int count) {
        // The text is the number followed by the tips_more_msg_count string, and trim strips
        // whitespace only at the ends of the joined result.
        StringBuffer msgBuf = new StringBuffer()
                .append(count)
                .append(getResources().getString(R.string.tips_more_msg_count));

        mLiveChatMoreMsgContent.setText(msgBuf.toString().trim());
        // Setting any count, including 0, also makes the view visible.
        show();

    }

    public void show() {
        shown = true;
        this.setVisibility(VISIBLE);
    }
}
