package com.talsavio.kosakataquran;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

class StudyListCoordinatorClosure3 extends LinearSmoothScroller {
    final StudyList_coordinator coordinator;

    StudyListCoordinatorClosure3(StudyList_coordinator studyList_coordinator, Context context) {
    super(context);
        this.coordinator = studyList_coordinator;
    }

    protected int getVerticalSnapPreference() {
        return SNAP_TO_END;
    }
}
