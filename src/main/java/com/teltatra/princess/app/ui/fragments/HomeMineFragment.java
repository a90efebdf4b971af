/*
 * Builds the personal page: a header bound to the stored user and a menu of shortcuts, each
 * opening another activity. Header clicks open login or registration, points, member or
 * PushMessageActivity screens, while every menu click first passes isLoggedIn, which sends a
 * missing user to login instead. For a stored user the menu's new badge follows the static
 * HomeActivity.badgeState, reapplied on lazyLoad, on first and later visibility and on event
 * 100001. Other bus events hide or show the badge and clear the user on logout.
 */
package com.teltatra.princess.app.ui.fragments;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.ui.activity.FavActivity;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.MineCouponsActivity;
import com.teltatra.princess.app.ui.activity.MineInviteActivity;
import com.teltatra.princess.app.ui.activity.MineMemberActivity;
import com.teltatra.princess.app.ui.activity.MinePointsActivity;
import com.teltatra.princess.app.ui.activity.ModifyInfoActivity;
import com.teltatra.princess.app.ui.activity.PushMessageActivity;
import com.teltatra.princess.app.ui.activity.SettingActivity;
import com.teltatra.princess.app.ui.activity.UserInfoActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.app.ui.activity.YFWLoginActivity;
import com.teltatra.princess.app.view.MineMenuView;
import com.teltatra.princess.app.view.MineTopView;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.UrlHelper;
import com.teltatra.princess.utils.UserDataHelper;

public class HomeMineFragment extends BasePageFragment {

    @Bind(R.id.home_mine_top_view)
    MineTopView mTopView;

    @Bind(R.id.home_mine_menu_view)
    MineMenuView mMenuView;
    @Bind(R.id.home_mine_guide_register)
    ImageView mHomeMineGuideRegister;
    @Bind(R.id.home_mine_guide_sign_in)
    ImageView mHomeMineGuideSignIn;
    @Bind(R.id.home_mine_guide_finish)
    ImageView mHomeMineGuideFinish;
    @Bind(R.id.home_mine_guide_history)
    ImageView mHomeMineGuideHistory;


    private boolean guideShown = false;


    @Override
    protected void initData(Bundle args) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_mine;
    }

    @Override
    protected void initView(Bundle args) {

        // The stored user may be null, which isLoggedIn and the click handlers treat as logged
        // out.
        mTopView.bindUser(UserDataHelper.getInstance().getUser());

        mTopView.setOnMineTopClickListener(new MineTopView.onMineTopClickListener() {
            @Override
            public void onAvatarClick() {
                // Avatar clicks are ignored while no user is stored.
                if (UserDataHelper.getInstance().getUser() != null) {
                    openActivity(UserInfoActivity.class);
                }

            }

            @Override
            public void onLoginClick() {
                Bundle cBundle = new Bundle();
                // Login and register open the same activity; only the "action" value, 1102 here
                // and 1101 for register, differs.
                cBundle.putInt("action", 1102);
                openActivity(YFWLoginActivity.class, cBundle);
            }

            @Override
            public void onRegisterClick() {
                Bundle cBundle = new Bundle();
                cBundle.putInt("action", 1101);
                openActivity(YFWLoginActivity.class, cBundle);
            }

            @Override
            public void onSettingClick() {
                // The header's setting click opens PushMessageActivity; SettingActivity is reached
                // through the menu's ico_settings item.
                openActivity(PushMessageActivity.class);
            }

            @Override
            public void onPointsClick() {
                openActivity(MinePointsActivity.class);
            }

            @Override
            public void onMemberClick() {
                openActivity(MineMemberActivity.class);
            }
        });

        mMenuView.onRefresh(null);
        mMenuView.setOnMineMenuClickListener(new MineMenuView.onMineMenuClickListener() {
            @Override
            public void onMenuClick(int res) {

                // Every item, settings included, needs a stored user; otherwise isLoggedIn has
                // already opened the login screen and the click does nothing more.
                if (isLoggedIn()) {

                    Bundle exBundle = new Bundle();

                    // Items are identified by their drawable resource id; ids not listed here are
                    // ignored.
                    switch (res) {
                        case R.drawable.ico_invite:
                            openActivity(MineInviteActivity.class);
                            break;

                        case R.drawable.ico_bind_inviter:
                            exBundle.clear();
                            exBundle.putInt("KEY_BUNDLE_MODIFY_WHAT", 1002);
                            openActivity(ModifyInfoActivity.class, exBundle);
                            break;

                        case R.drawable.ico_coupons:
                            openActivity(MineCouponsActivity.class);
                            break;

                        case R.drawable.ico_service:
                            // The same string serves as the page title and as the UrlHelper key
                            // for the page address, and sharing is turned off for this page.
                            exBundle.putString("KEY_BUNDLE_TITLE", "\u8054\u7cfb\u5c0f\u4ebf");
                            exBundle.putString("KEY_BUNDLE_URL", UrlHelper.getInstance().getUrl("\u8054\u7cfb\u5c0f\u4ebf"));
                            exBundle.putBoolean("KEY_BUNDLE_SHARE", false);
                            openActivity(WebActivity.class, exBundle);

                            break;

                        case R.drawable.ico_fav:
                            // All four FavActivity items differ only in FAV_TYPE_KEY: ico_fav 1,
                            // ico_brand 2, ico_shops 3, ico_comments 4.
                            exBundle.putInt("FAV_TYPE_KEY", 1);
                            openActivity(FavActivity.class, exBundle);
                            break;
                        case R.drawable.ico_shops:
                            exBundle.putInt("FAV_TYPE_KEY", 3);
                            openActivity(FavActivity.class, exBundle);
                            break;
                        case R.drawable.ico_brand:
                            exBundle.putInt("FAV_TYPE_KEY", 2);
                            openActivity(FavActivity.class, exBundle);
                            break;
                        case R.drawable.ico_comments:
                            exBundle.clear();
                            exBundle.putInt("FAV_TYPE_KEY", 4);
                            openActivity(FavActivity.class, exBundle);
                            break;
                        case R.drawable.ico_settings:
                            openActivity(SettingActivity.class);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Has a side effect: when no user is stored it opens the login activity before returning
     * false.
     */
    private boolean isLoggedIn() {
        if (UserDataHelper.getInstance().getUser() == null) {
            openActivity(YFWLoginActivity.class);
            return false;
        }

        return true;
    }

    @Override
    protected void lazyLoad() {
        // The badge is applied only for a stored user: badgeState 1 hides it, 0 shows it, and any
        // other value leaves it as it is. The same rule runs in onUserVisible and onFirstVisible.
        if (UserDataHelper.getInstance().getUser() != null) {
            if (HomeActivity.badgeState == 1) {
                if (mMenuView != null) {
                    mMenuView.updateNewBadge(false);
                }
            } else if (HomeActivity.badgeState == 0) {
                if (mMenuView != null) {
                    mMenuView.updateNewBadge(true);
                }
            }
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Events are ignored when null or once mTopView has been cleared by unbind.
        if (eventCenter == null) return;
        if (mTopView == null) return;

        if (eventCenter.getCode() == 100001) {
            // Rebinds the header to the current user, then reruns lazyLoad to reapply the badge
            // from badgeState.
            mTopView.bindUser(UserDataHelper.getInstance().getUser());
            lazyLoad();
        } else if (eventCenter.getCode() == 100002) {//退出登录
            // On logout the badge is hidden, the stored user cleared, then the header rebound with
            // null, so anything reading the user afterwards sees no user.
            mMenuView.updateNewBadge(false);
            UserDataHelper.getInstance().clearUser();
            mTopView.bindUser(null);
        } else if (eventCenter.getCode() == 100017) {
            // Code 100017 shows the badge for a stored user and hides it otherwise.
            if (UserDataHelper.getInstance().getUser() == null) {
                mMenuView.updateNewBadge(false);
            } else {
                mMenuView.updateNewBadge(true);
            }
        } else if (eventCenter.getCode() == 100016) {
            logMessage("mine clear notify");
            // Code 100016 hides the badge regardless of login state.
            mMenuView.updateNewBadge(false);
        } else if (eventCenter.getCode() == 100022) {
        } else if (eventCenter.getCode() == 100023) {
        } else if (eventCenter.getCode() == 100021) {
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Avatar and name are reloaded only when non-empty, so an empty field keeps what the
        // header already shows; nothing changes while no user is stored.
        UserEntity user = UserDataHelper.getInstance().getUser();
        if (user != null) {
            if (!CommonUtils.isEmpty(user.getIcon()) && mTopView != null) {
                mTopView.loadAvatar(user.getIcon());
            }
            if (!CommonUtils.isEmpty(user.getNickName()) && mTopView != null) {
                mTopView.showName(user.getNickName());
            }

            if (HomeActivity.badgeState == 1) {
                if (mMenuView != null) {
                    mMenuView.updateNewBadge(false);
                }
            } else if (HomeActivity.badgeState == 0) {
                if (mMenuView != null) {
                    mMenuView.updateNewBadge(true);
                }
            }

            // Runs only for a stored user, after the avatar, name and badge updates.
            mTopView.refresh();
        }
    }

    @Override
    protected void onFirstVisible() {
        // Same update as onUserVisible, without the final mTopView.refresh().
        super.onFirstVisible();
        UserEntity user = UserDataHelper.getInstance().getUser();
        if (user != null) {
            if (!CommonUtils.isEmpty(user.getIcon()) && mTopView != null) {
                mTopView.loadAvatar(user.getIcon());
            }
            if (!CommonUtils.isEmpty(user.getNickName()) && mTopView != null) {
                mTopView.showName(user.getNickName());
            }

            if (HomeActivity.badgeState == 1) {
                if (mMenuView != null) {
                    mMenuView.updateNewBadge(false);
                }
            } else if (HomeActivity.badgeState == 0) {
                if (mMenuView != null) {
                    mMenuView.updateNewBadge(true);
                }
            }
        }
    }

}
