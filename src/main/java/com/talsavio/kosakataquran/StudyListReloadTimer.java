/*
 * Countdown that, once finished, calls getAllListconditional on the coordinator it was built with.
 * onTick is empty, so only the total delay matters.
 */
package com.talsavio.kosakataquran;

import android.os.CountDownTimer;

class StudyListReloadTimer extends CountDownTimer {
    final StudyList_coordinator coordinator;

    StudyListReloadTimer(StudyList_coordinator studyList_coordinator, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.coordinator = studyList_coordinator;
    }

    public void onTick(long update) {

    }

    public void onFinish() {
        coordinator.getAllListconditional();
    }
}
