/*
 * A single-field editor for either the user's nickname or an inviter code, selected by modifyType
 * from the launching bundle. initParams reads the starting text and type. initListeners sets the
 * title, pre-fills the field, tracks its trimmed text, opens the keyboard after a delay and wires
 * the save button. Save rejects empty or unchanged text, then calls updateNickname or
 * bindInviteCode. A successful nickname update saves the user and returns the name with RESULT_OK;
 * a successful code binding only finishes.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.InputMethodUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.UserDataHelper;

public class ModifyInfoActivity extends BaseSwipeBackActivity {

    @Bind(R.id.toolbar_primary_title)
    TextView mToolbarPrimaryTitle;
    @Bind(R.id.toolbar_primary_right_btn)
    TextView mToolbarPrimaryRightBtn;

    @Bind(R.id.modify_info_edit)
    EditText mModifyInfoEdit;

    /**
     * Starting text. Save compares the edited text against it to detect that nothing changed.
     */
    private String originalContent = null;
    // 0: nothing to modify, 1001: nickname, 1002: invite code
    private int modifyType = 0;
    /**
     * Only the text watcher writes this, always trimmed; it stays null until the field's text
     * first changes.
     */
    private String editedContent = null;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle paramsBundle) {
        if (paramsBundle != null) {
            originalContent = paramsBundle.getString("KEY_BUNDLE_CONTENT");
            // getInt returns 0 when the key is missing, which the type check below handles by
            // closing the screen.
            modifyType = paramsBundle.getInt("KEY_BUNDLE_MODIFY_WHAT");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected void initListeners(Bundle paramsBundle) {
        // The watcher is added before the pre-fill below, so setText already sets editedContent to
        // the trimmed original. Saving without edits then reaches the unchanged check, not the
        // empty one.
        mModifyInfoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editedContent = editable.toString().trim();
            }
        });

        mToolbarPrimaryRightBtn.setText("保存");
        mToolbarPrimaryRightBtn.setVisibility(View.VISIBLE);

        if (modifyType == 0) {
            // finish() does not stop this method; the steps below still run. Types other than 0,
            // 1001 and 1002 leave the title unset and make save do nothing.
            finish();
        } else if (modifyType == 1001) {
            mToolbarPrimaryTitle.setText("我的姓名");
        } else if (modifyType == 1002) {
            mToolbarPrimaryTitle.setText("绑定邀请人");
        }

        if (!CommonUtils.isEmpty(originalContent)) {
            mModifyInfoEdit.setText(originalContent);
            // Puts the cursor after the pre-filled text.
            mModifyInfoEdit.setSelection(originalContent.length());
        }

        // The keyboard opens 300 ms later. The runnable tests the field because the binder nulls
        // it if the screen closed in the meantime.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                //弹出输入法
                if (mModifyInfoEdit != null)
                    InputMethodUtils.with(ModifyInfoActivity.this).showSoftInput(mModifyInfoEdit);
            }
        }, 300);

        mToolbarPrimaryRightBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                // Whitespace-only input is trimmed to empty by the watcher, so it gets the
                // empty-content message.
                if (!CommonUtils.isEmpty(editedContent)) {
                    // Case is compared, so changing only letter case, for example "Abc" to "abc",
                    // counts as a change.
                    if (editedContent.equals(originalContent)) {
                        showToast("您未做任何修改");
                    } else {
                        if (modifyType == 1001) {
                            updateNickname(editedContent);
                        } else if (modifyType == 1002) {
                            bindInviteCode(editedContent);
                        }
                    }
                } else {
                    showToast("内容不能为空");
                }
            }
        });
    }


    @Override
    protected void processLogic() {

    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }


    private void updateNickname(final String nickname) {
        // The length check runs only for non-empty names; the save handler already guarantees
        // non-empty input.
        if (!CommonUtils.isEmpty(nickname) && !DisplayUtils.isWithinLengthLimit(nickname)/*最大长度10中文或者20字符*/) {
            showToast("昵称不能超过10个汉字或者20个字符");
        } else {
            // The new name is set on the user object before sending, but saveUser runs only in the
            // success path.
            final UserEntity user = UserDataHelper.getInstance().getUser();
            user.setNickName(nickname);
            getApiAction().updateUser(activityTag, user, new ApiCallBackListener<ApiResponse<Object>>() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestEnd() {

                }

                @Override
                public void onSuccess(ApiResponse<Object> objectApiResponse) {
                    handleResponse(objectApiResponse);
                }

                public void handleResponse(ApiResponse<Object> response) {
                    showToast("更新成功");
                    UserDataHelper.getInstance().saveUser(user);

                    // The caller receives the new name under the "name" extra together with
                    // RESULT_OK.
                    Intent it = new Intent();
                    it.putExtra("name", nickname);
                    ModifyInfoActivity.this.setResult(RESULT_OK, it);
                    ModifyInfoActivity.this.finish();
                }

                @Override
                public void onFailure(int errorEvent, String message) {
                    // On failure the server's message is shown and the screen stays open for
                    // another try.
                    showToast(message);
                }
            });
        }
    }

    private void bindInviteCode(String inviteCode) {
        // Unlike the nickname path, there is no local length check and no result is set; success
        // only shows a toast and closes.
        getApiAction().addInviteCode(activityTag, inviteCode, new ApiCallBackListener<ApiResponse<Object>>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(ApiResponse<Object> objectApiResponse) {
                handleResponse(objectApiResponse);
            }

            public void handleResponse(ApiResponse<Object> response) {
                showToast("绑定成功");

                ModifyInfoActivity.this.finish();
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                showToast(message);
            }
        });
    }
}
