/*
 * Holds one subject row's frame container and name text view, found once in the constructor for
 * reuse when the row is bound.
 */
package com.teltatra.princess.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltatra.princess.R;

class SubjectViewHolder extends RecyclerView.ViewHolder {

    FrameLayout subjectContainer;
    TextView subjectName;

    public SubjectViewHolder(View itemView) {
        super(itemView);
        subjectContainer = (FrameLayout) itemView.findViewById(R.id.subject_container);
        subjectName = (TextView) itemView.findViewById(R.id.subject_name);
    }
}
