/*
 * Horizontal input bar with an edit field and four buttons. It keeps the trimmed field text in
 * step with every edit, and when confirm is tapped it hands that text to the registered listener
 * and clears the field. An optional length cap blocks further input through a filter and shows a
 * toast once the trimmed text reaches the cap.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class BottomInputBarView extends LinearLayout {

	@Bind(R.id.bottom_input_bar_confirm_btn)
	ImageButton confirmBtn;

	@Bind(R.id.bottom_input_bar_add_btn)
	ImageButton addBtn;

	@Bind(R.id.bottom_input_bar_emoji_btn)
	ImageButton emojiBtn;

	@Bind(R.id.bottom_input_bar_voice_btn)
	ImageButton voiceBtn;

	@Bind(R.id.bottom_input_bar_edit)
	EditText editText;

	/**
	 * Trimmed copy of the field, refreshed on each edit; it is null until the first edit happens.
	 */
	private String text;

	private int maxLength;

	private onConfirmBtnClickListener confirmListener;

	public BottomInputBarView(Context context) {
		super(context);
		initView(context);
		onFinishInflate();
	}

	public BottomInputBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void initView(Context context) {
		setOrientation(HORIZONTAL);
		int dimen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		setPadding(0, dimen, 0, dimen);
		setBackgroundResource(R.drawable.input_bottom_bar_bg);
		inflate(getContext(), R.layout.common_bottom_input_bar, this);
		ButterKnife.bind(this, this);

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// With maxLength 10, typing the tenth character makes the trimmed length 10 and
				// shows the toast; the LengthFilter stops an eleventh character.
				text = s.toString().trim();
				if(maxLength != 0){
					if (text.length() >= maxLength) {
						Toast.makeText(getContext(), "最长不能超过" + maxLength + "个字符", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		confirmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(confirmListener != null){
					confirmListener.onConfirm(text);
				}
				// Clearing the field triggers afterTextChanged, which resets text to an empty
				// string before the next tap.
				editText.setText("");
			}
		});

	}

	public void setOnConfirmBtnClickListener(onConfirmBtnClickListener listener){
		this.confirmListener = listener;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		// Zero removes the length cap by leaving no filters, which also replaces any other filters
		// set earlier on the field.
		editText.setFilters(maxLength != 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
	}

	public void setEditTextHint(String editTextHint) {
		editText.setHint(editTextHint);
	}

	public interface onConfirmBtnClickListener {
		void onConfirm(String text);
	}
}
