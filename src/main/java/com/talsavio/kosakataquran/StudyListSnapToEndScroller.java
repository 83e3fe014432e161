/*
 * LinearSmoothScroller that, when it stops, aligns the target item's bottom edge with the bottom
 * of the list rather than scrolling the minimum distance.
 */
package com.talsavio.kosakataquran;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

class StudyListSnapToEndScroller extends LinearSmoothScroller {
    final StudyList_coordinator coordinator;

    StudyListSnapToEndScroller(StudyList_coordinator studyList_coordinator, Context context) {
    super(context);
        this.coordinator = studyList_coordinator;
    }

    protected int getVerticalSnapPreference() {
        return SNAP_TO_END;
    }
}
