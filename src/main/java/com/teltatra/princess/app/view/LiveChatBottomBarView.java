/*
 * Builds the bottom bar of a live chat screen: a text field with send, praise, bullet on/off and
 * bullet people buttons, plus an expandable publish area with video, image and audio buttons. init
 * inflates the layout, binds the fields and attaches one listener per widget. Most clicks are
 * forwarded to the single onBottomBarViewClickListener if one has been set and are otherwise
 * dropped. Typed text is cached in inputText by a TextWatcher and handed to onSendClick, and
 * setMaxLength both caps input and drives a length warning. Two ValueAnimators open and close the
 * publish area by animating the height of mPublishBtnContainer between 0 and 90dp.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.ValueAnimator;
import com.teltatra.princess.R;
import com.teltatra.princess.library.badgeview.BGABadgeImageView;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.widgets.DrawableText;

public class LiveChatBottomBarView extends LinearLayout {

    @Bind(R.id.live_chat_bottom_bar_send_btn)
    ImageButton mSendBtn;
    @Bind(R.id.live_chat_bottom_bar_praise_btn)
    ImageButton mPraiseBtn;
    @Bind(R.id.live_chat_bottom_bar_bullet_status_btn)
    ImageButton mBulletStatusBtn;
    @Bind(R.id.live_chat_bottom_bar_bullet_people_btn)
    BGABadgeImageView mBulletPeopleCountBtn;
    @Bind(R.id.live_chat_bottom_bar_edit)
    EditText mEditText;

    @Bind(R.id.live_chat_bottom_bar_publish_add_container)
    LinearLayout mPublishAddContainer;
    @Bind(R.id.live_chat_bottom_bar_publish_add_icon)
    ImageView mPublishAddIcon;
    @Bind(R.id.live_chat_bottom_bar_publish_add_text)
    TextView mPublishAddText;

    @Bind(R.id.live_chat_bottom_bar_publish_btn_container)
    LinearLayout mPublishBtnContainer;
    @Bind(R.id.live_chat_bottom_bar_publish_video_btn)
    DrawableText mPublishVideoBtn;
    @Bind(R.id.live_chat_bottom_bar_publish_image_btn)
    DrawableText mPublishImageBtn;
    @Bind(R.id.live_chat_bottom_bar_publish_audio_btn)
    DrawableText mPublishAudioBtn;

    /**
     * Tracks only which bullet icon is shown; it starts false and flips after every status click,
     * whether or not a listener is set.
     */
    private boolean bulletOpen = false;

    private int selectedIndex = -1;

    private onBottomBarViewClickListener clickListener;
    /**
     * Holds the trimmed text of the field; it stays null until the text first changes, so a send
     * before any typing passes null to onSendClick.
     */
    private String inputText;
    /**
     * A value of 0 means no limit: setMaxLength installs no length filter, and the TextWatcher
     * shows no warning.
     */
    private int maxLength;
    /**
     * Set at the start of expand and collapse rather than when an animation ends, so a second tap
     * during an animation reverses it.
     */
    private boolean publishExpanded = false;

    /**
     * Both animators are kept as fields so that each direction can cancel the other while it is
     * still running.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    public LiveChatBottomBarView(Context context) {
        super(context);
        init(context);
        // Only this code-only constructor calls onFinishInflate itself; for the attribute
        // constructor, the framework calls it once XML inflation finishes.
        onFinishInflate();
    }

    public LiveChatBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Color.parseColor("#f7f7f7"));
        // The layout is attached as children of this vertical LinearLayout; this must happen
        // before binding, which looks the ids up among these children.
        inflate(getContext(), R.layout.view_live_chat_bottom_bar, this);
        // Binding has to come before the listener setup below, since every bound field is null
        // until then.
        ButterKnife.bind(this, this);

        //msgEd
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cached text is trimmed, so "  hi " is stored and later sent as "hi".
                inputText = s.toString().trim();
                if (maxLength != 0) {
                    // LengthFilter caps the untrimmed text at maxLength, so the trimmed length can
                    // only reach the limit, not exceed it; with maxLength 20, typing the 20th
                    // non-space character shows the short toast naming the limit.
                    if (inputText.length() >= maxLength) {
                        Toast.makeText(getContext(), "最长不能超过" + maxLength + "个字符", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        //sendBtn
        mSendBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (clickListener != null) {
                    clickListener.onSendClick(inputText);
                }
            }
        });

        //praiseBtn
        mPraiseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Praise always runs the collapse path, even when the area is already closed; the
                // hide animation then plays on a gone container and its end callback resets the
                // icon and label again.
                togglePublishArea(false);
                if (clickListener != null) {
                    clickListener.onPraiseClick();
                }
            }
        });

        //bulletNumBtn
        mBulletPeopleCountBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (clickListener != null) {
                    clickListener.onBulletPeopleClick();
                }

            }
        });

        //bulletBtn
        mBulletStatusBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                // The listener is told before the icon changes, and the icon is picked from the
                // pre-click state: on the first click bulletOpen is false, so ic_bullet_open is
                // shown and bulletOpen becomes true.
                if (clickListener != null) {
                    clickListener.onBulletStatusClick();
                }
                if (bulletOpen) {
                    mBulletStatusBtn.setImageResource(R.drawable.ic_bullet_close);
                } else {
                    mBulletStatusBtn.setImageResource(R.drawable.ic_bullet_open);
                }
                bulletOpen = !bulletOpen;
            }
        });

        //addPublishBtn
        mPublishAddContainer.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                // The target state is the opposite of publishExpanded, which each toggle updates
                // immediately.
                togglePublishArea(!publishExpanded);
            }
        });

        //videoBtn
        mPublishVideoBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (clickListener != null) {
                    clickListener.onPublishVideoClick();
                }
            }
        });

        //imageBtn
        mPublishImageBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (clickListener != null) {
                    clickListener.onPublishImageClick();
                }

            }
        });

        //audioBtn
        mPublishAudioBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (clickListener != null) {
                    clickListener.onPublishAudioClick();
                }

            }
        });

    }


    /**
     * 设置监听
     */
    public void setOnBottomBarViewClickListener(onBottomBarViewClickListener listener) {
        clickListener = listener;
    }

    /**
     * 设置输入框限制
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // setFilters replaces the field's whole filter list, so any filters set earlier are
        // dropped; a limit of 0 leaves an empty list and unlimited input.
        mEditText.setFilters(maxLength != 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
    }

    /**
     * 设置输入框提示文字
     */
    public void setEditTextHint(String hintText) {
        mEditText.setHint(hintText);
    }

    public void setPraiseImageResource(int resId) {
        mPraiseBtn.setImageResource(resId);
    }

    /**
     * true opens the publish area and false closes it; neither path checks the current state
     * first.
     */
    private void togglePublishArea(boolean state) {
        if (state) {
            expandPublishArea();
        } else {
            collapsePublishArea();
        }

    }

    private void expandPublishArea() {

        publishExpanded = true;

        // Cancelling the hide animation also fires its end callback, which sets the container
        // GONE; the show start callback below makes it visible again, so this cancel must run
        // before showAnimator.start.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }

        // Height runs from 0 up to 90dp converted to pixels by DensityUtils.dp2px, always starting
        // from 0 whatever the current height.
        showAnimator = ValueAnimator.ofInt(0, DensityUtils.dp2px(getContext(), 90.0F));

        showAnimator.setInterpolator(new AccelerateInterpolator());

        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt makes every animated value an Integer; each frame sets a fresh set of
                // params with full width and the current height, and this resizes the container.
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, value);

                mPublishBtnContainer.setLayoutParams(params);
            }
        });
        showAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                // The icon and label switch to their cancel form, and the container becomes
                // visible before the first frame starts growing it.
                mPublishAddIcon.setImageResource(R.drawable.ic_publish_add_rotation_btn);
                mPublishAddText.setText(getContext().getString(R.string.btn_cancel));
                mPublishBtnContainer.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });

        // The open and close animations both last 200 ms.
        showAnimator.setDuration(200);
        showAnimator.start();

    }

    private void collapsePublishArea() {

        publishExpanded = false;

        // Mirrors the expand path, so that only one animator writes the container's layout params
        // at a time.
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }

        // No interpolator is set here, so the close animation uses the animator's default easing,
        // unlike the accelerating open animation.
        hideAnimator = ValueAnimator.ofInt(DensityUtils.dp2px(getContext(), 90.0F), 0).setDuration(200);

        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, value);
                mPublishBtnContainer.setLayoutParams(params);
            }
        });

        hideAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // The container is hidden and the upload label restored only after the height
                // reaches 0. This also runs when a later expand cancels this animator.
                mPublishBtnContainer.setVisibility(GONE);
                mPublishAddIcon.setImageResource(R.drawable.ic_publish_add_btn);
                mPublishAddText.setText(getContext().getString(R.string.label_upload));
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });

        hideAnimator.setDuration(200);
        hideAnimator.start();


    }

    /**
     * Callbacks run from the click handlers above, which run on the UI thread; onSendClick
     * receives the trimmed cached text or null.
     */
    public static interface onBottomBarViewClickListener {
        void onSendClick(String msg);

        void onPraiseClick();

        void onBulletStatusClick();

        void onBulletPeopleClick();

        void onPublishVideoClick();

        void onPublishImageClick();

        void onPublishAudioClick();

    }
}
