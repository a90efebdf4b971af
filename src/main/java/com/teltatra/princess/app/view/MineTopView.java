/*
 * Shows the user page's header: avatar, name, points text and member level when a user is stored,
 * or login and register buttons when none is. Construction inflates the layout, binds the views
 * and forwards clicks to the onMineTopClickListener set by setOnMineTopClickListener. bindUser
 * switches between the two states and fills in the avatar and name. refresh requests the user's
 * points, writes the count into the stored user and the rate into the static
 * OrderDetailActivity.integrationRate, then formats the points text. loadAvatar and showName each
 * update a single field.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResUserIntegration;
import com.teltatra.princess.app.ui.activity.OrderDetailActivity;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.utils.UserDataHelper;

import java.math.BigDecimal;

/**
 * user 页面的 topbar
 */
public class MineTopView extends RelativeLayout {

    /**
     * Target for every click this view forwards; each forward checks it for null, so clicks before
     * it is set are dropped.
     */
    private onMineTopClickListener listener;

    public interface onMineTopClickListener {
        //点击头像
        void onAvatarClick();

        //点击登录
        void onLoginClick();

        //点击注册
        void onRegisterClick();

        // 点击设置
        void onSettingClick();

        // 点击积分
        void onPointsClick();

        // 点击等级
        void onMemberClick();
    }

    @Bind(R.id.view_mine_top_setting)
    ImageButton mViewMineTopSetting;
    @Bind(R.id.view_mine_top_avatar)
    ImageView mViewMineTopAvatar;
    @Bind(R.id.view_mine_top_name)
    TextView mViewMineTopName;
    @Bind(R.id.view_mine_top_point)
    TextView mViewMineTopPoint;
    @Bind(R.id.view_mine_top_member)
    TextView mViewMineTopMember;
    @Bind(R.id.view_mine_top_register)
    Button mViewMineTopRegister;
    @Bind(R.id.view_mine_top_login)
    Button mViewMineTopLogin;

    private Context context;

    /**
     * Used when the view is created from code; the two-argument constructor serves XML inflation.
     */
    public MineTopView(Context context) {
        super(context);
        initView(context);
        super.onFinishInflate();
    }

    public MineTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates view_mine_top into this layout and then binds the fields. The bind must come after
     * the inflate because every annotated id is required.
     */
    public void initView(Context context) {
        this.context = context;
        // 初始化控件
        inflate(getContext(), R.layout.view_mine_top, this);
        ButterKnife.bind(this, this);

        // An avatar tap is forwarded only when UserDataHelper holds a user, so a tap with no
        // stored user does nothing.
        mViewMineTopAvatar.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (UserDataHelper.getInstance().getUser() != null) {
                    if (listener != null) listener.onAvatarClick();
                }
            }
        });

        mViewMineTopSetting.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (listener != null) listener.onSettingClick();
            }
        });

        mViewMineTopLogin.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (listener != null) listener.onLoginClick();
            }
        });

        mViewMineTopRegister.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (listener != null) listener.onRegisterClick();
            }
        });

        // mViewMineTopPoint gets no listener here; bindUser attaches one once a user is bound.
        mViewMineTopMember.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (listener != null) listener.onMemberClick();
            }
        });
    }

    /**
     * A non-null user hides login and register and shows the name, points and member fields. Null
     * hides those three with INVISIBLE, keeping their space, and shows the buttons. Only the
     * avatar and name are filled here; the points text comes from refresh.
     */
    public void bindUser(UserEntity user) {
        if (user != null) {
            mViewMineTopLogin.setVisibility(GONE);
            mViewMineTopRegister.setVisibility(GONE);
            mViewMineTopName.setVisibility(VISIBLE);
            mViewMineTopPoint.setVisibility(VISIBLE);
            mViewMineTopMember.setVisibility(VISIBLE);

            // An empty icon URL falls back to the default avatar drawable, which is also passed as
            // the last argument to loadCircleImage.
            if (!CommonUtils.isEmpty(user.getIcon())) {
                ImageLoaderProxy.getInstance().loadCircleImage(getContext(),
                        mViewMineTopAvatar, user.getIcon(), R.drawable.ic_mine_top_avatar);
            } else {
                mViewMineTopAvatar.setImageResource(R.drawable.ic_mine_top_avatar);
            }

            // The name falls back to the masked phone when the nickname is null, and stays empty
            // when both are null; an empty but non-null nickname is used as it is.
            String tempName = "";
            if (user.getNickName() == null) {
                String phone = user.getPhone();
                if (phone != null) {
                    // 隐藏手机号中间四位
                    char[] chars = phone.toCharArray();
                    // Masks indexes 3 to 6, e.g. 12345678901 becomes 123****8901; the phone needs
                    // at least seven characters for these indexes.
                    chars[3] = '*';
                    chars[4] = '*';
                    chars[5] = '*';
                    chars[6] = '*';
                    tempName = new String(chars);
                }
            } else {
                tempName = user.getNickName();
            }
            DisplayUtils.setTextOrEmpty(mViewMineTopName, tempName);

            // Set on each bind with a user; the points text forwards clicks only after this has
            // run.
            mViewMineTopPoint.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onPointsClick();

                }
            });
        } else {
            // State with no user: the avatar is reset, while the name text is hidden but not
            // cleared.
            mViewMineTopAvatar.setImageResource(R.drawable.ic_mine_top_avatar);
            mViewMineTopName.setVisibility(INVISIBLE);
            mViewMineTopPoint.setVisibility(INVISIBLE);
            mViewMineTopMember.setVisibility(INVISIBLE);
            mViewMineTopLogin.setVisibility(VISIBLE);
            mViewMineTopRegister.setVisibility(VISIBLE);
        }
    }

    /**
     * Load content from local or remote resources.
     */
    public void refresh() {
        // Only the points request is made here; the avatar and name come from bindUser, loadAvatar
        // or showName.
        loadIntegration();
    }

    /**
     * 加载用户的积分信息
     */
    private void loadIntegration() {
        // The start, failure and end callbacks are empty, so a failed request leaves both the
        // points text and the stored user unchanged.
        NiceLookApplication.getInstance().getApiAction().getUserIntegrationRecord("MineTopView", new ApiCallBackListener() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // The Object passed to onSuccess is treated as
                        // ApiResponse<ResUserIntegration>.
                        onIntegrationLoaded((ApiResponse<ResUserIntegration>) obj);
                    }


                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    public void onIntegrationLoaded(ApiResponse<ResUserIntegration> response) {
                        // Writes the fetched points into the stored user and saves it, so the
                        // saved user carries the new count. With no stored user this step is
                        // skipped, but the text below is still updated.
                        UserEntity user = UserDataHelper.getInstance().getUser();
                        if (user != null) {
                            user.setIntegration(response.getData().getIntegration());
                            UserDataHelper.getInstance().saveUser(user);
                        }
                        //给静态的积分兑换率赋值
                        try {
                            // The rate arrives as a string. A non-integer value leaves
                            // integrationRate at its previous value and only prints the stack
                            // trace. The division below reads the rate back from this static
                            // field, which it shares with OrderDetailActivity.
                            OrderDetailActivity.integrationRate = Integer.parseInt(response.getData().getIntegrationMoneyRat());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // Zero points show a fixed prompt and skip the division.
                        if (response.getData().getIntegration() == 0) {
                            //若积分为0，显示“0积分，下单可以获取积分抵现哦”
                            mViewMineTopPoint.setText("0积分，下单可以获取积分抵现哦");
                        } else {
                            //若积分不为0，首先计算它能兑换多少元，然后设置值
                            int price = response.getData().getIntegration();
                            int rate = OrderDetailActivity.integrationRate;
                            //计算可兑换的金额，四舍五入取整
                            BigDecimal rawResult = new BigDecimal((float) price / rate);
                            // Points are divided by the rate in float, then rounded half up to a
                            // whole number. For example, 1250 points at rate 100 gives 12.5, shown
                            // as 13, and 1249 gives 12.49, shown as 12.
                            int result = rawResult.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                            //拼接文本，并设置
                            mViewMineTopPoint.setText(price + "积分，可抵" + result + "日元现金");
                        }
                    }
                }

        );
    }

    /**
     * A URL that CommonUtils.isEmpty reports as empty shows the default avatar drawable instead.
     */
    public void loadAvatar(String iconUrl) {
        if (!CommonUtils.isEmpty(iconUrl)) {
            ImageLoaderProxy.getInstance().loadCircleImage(getContext(),
                    mViewMineTopAvatar, iconUrl, R.drawable.ic_mine_top_avatar);
        } else {
            mViewMineTopAvatar.setImageResource(R.drawable.ic_mine_top_avatar);
        }

    }

    /**
     * An empty name clears the text and uses INVISIBLE, so the name keeps its space in the layout.
     */
    public void showName(String name) {
        if (!CommonUtils.isEmpty(name)) {
            mViewMineTopName.setText(name);
            mViewMineTopName.setVisibility(VISIBLE);
        } else {
            mViewMineTopName.setText("");
            mViewMineTopName.setVisibility(INVISIBLE);
        }
    }


    /**
     * Bind onMineTopClickListener instance for mine top clicking event.
     *
     * @param listener onMineTopClickListener
     */
    public void setOnMineTopClickListener(onMineTopClickListener listener) {
        // Replaces any earlier listener; null stops every forwarded click.
        this.listener = listener;
    }
}
