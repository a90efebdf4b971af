/*
 * A horizontal, vertically centered row that inflates a layout holding one RecyclerView and shows
 * subjects in it as a four-column grid.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.adapter.ItemSubjectAdapter;
import com.teltatra.princess.model.SubjectEntity;

import java.util.List;

/**
 * Description: 首页列表分段view
 */
public class IndexListSectionView extends LinearLayout {

    @Bind(R.id.index_section_list)
    RecyclerView recyclerView;
    
    /**
     * Views created in code call onFinishInflate directly; XML inflation calls it through the
     * framework.
     */
    public IndexListSectionView(Context context) {
        super(context);
        initView(context);
        onFinishInflate();
    }

    public IndexListSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.view_index_list_section, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Each call builds a new ItemSubjectAdapter and GridLayoutManager and replaces the old ones,
     * so earlier adapter state is dropped; the listener is handed to the new adapter.
     */
    public void setSubjects(final List<SubjectEntity> items, ItemSubjectAdapter.SubjectClickListener listener) {

        ItemSubjectAdapter adapter = new ItemSubjectAdapter(getContext(), listener);

        // Four columns per row, so 10 subjects fill rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItems(items);
    }
}
