/*
 * Shows a search screen where a typed keyword or a tapped keyword tag becomes a search URL opened
 * in WebActivity. initListeners wires the search button and requests the keyword list. When the
 * response arrives, the semicolon-separated keywords fill the tag flow layout and a random set of
 * tags starts out selected. onCreate binds the annotated view fields after the base class's
 * onCreate, and the tag adapter later uses the inflater field that initListeners sets.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResKeywords;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class SearchActivity extends BaseSwipeBackActivity {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ll_titleBar)
    LinearLayout llTitleBar;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Set in initListeners before the keyword request is sent, and read by the tag adapter's
     * getView, so it must be set before any tag is drawn.
     */
    LayoutInflater inflater = null;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "搜索";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle savedStateBundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initListeners(Bundle savedStateBundle) {
        inflater = LayoutInflater.from(SearchActivity.this);

        // The raw text goes to getSearchUrl unchanged, so an empty field still opens WebActivity;
        // the bundle keys are the same ones the tag tap uses below.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = etSearch.getText().toString();
                String url = ApiConstants.getSearchUrl(keyword);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_BUNDLE_TITLE", "搜索:" + keyword);
                bundle.putString("KEY_BUNDLE_URL", url);
                bundle.putBoolean("KEY_BUNDLE_SHARE", false);
                openActivity(WebActivity.class, bundle);
            }
        });

        getApiAction().getKeyWords(activityTag, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(Object apiResponse) {
                handleKeywordsResponse((ApiResponse) apiResponse);
            }

            @Override
            public void onFailure(int errCode, String message) {

            }

            public void handleKeywordsResponse(ApiResponse<ResKeywords> apiResponse) {
                // Returns without touching the layout when the response, its data or the keyword
                // string is missing, so the tag area stays empty.
                if (apiResponse == null ||
                        apiResponse.getData() == null ||
                        apiResponse.getData().getKeyWords() == null) {
                    return;
                }

                // split drops trailing empty pieces, so "a;b;" gives two tags; the array is final
                // because the tag click listener reads it by position.
                final String[] keywords = apiResponse.getData().getKeyWords().split(";");
                TagAdapter<String> mAdapter = new TagAdapter<String>(keywords) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Passing the parent with attachToRoot false applies the item layout's
                        // parameters without adding the view; the flow layout adds the returned
                        // view itself.
                        TextView tv = (TextView) inflater.inflate(R.layout.yfw_item_search,
                                mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                mFlowLayout.setAdapter(mAdapter);
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        String keyword = keywords[position];
                        String url = ApiConstants.getSearchUrl(keyword);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_BUNDLE_TITLE", "搜索:" + keyword);
                        bundle.putString("KEY_BUNDLE_URL", url);
                        bundle.putBoolean("KEY_BUNDLE_SHARE", false);
                        openActivity(WebActivity.class, bundle);
                        return true;
                    }
                });

                // 默认选中几项标签
                int checkCount = keywords.length / 3;
                Random random = new Random();
                Set<Integer> checkItems = new HashSet<Integer>();
                // The loop runs checkCount + 1 times and the set collapses repeated indices: with
                // 7 keywords checkCount is 2, three draws are made, and one to three tags start
                // selected.
                for (int i = 0; i <= checkCount; i++) {
                    checkItems.add(random.nextInt(keywords.length));
                }
                mAdapter.setSelectedList(checkItems);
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding runs after super.onCreate returns, so the annotated fields are filled only from
        // this point on.
        ButterKnife.bind(this);
    }
}
