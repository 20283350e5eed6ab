/*
 * Runs one tick of the one-second resend-code countdown on ModifyPwdActivity's getCodeView,
 * reposting itself until the count reaches zero.
 */
package com.talmelin.androidapp.activity;

class ResendCodeRunnable implements Runnable {
    final ModifyPwdActivity activity;

    ResendCodeRunnable(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        // At zero the count is reset to 60 for the next use and the button is enabled again. No
        // further tick is posted.
        if (activity.countdownSeconds == 0) {
            activity.countdownSeconds = 60;
            activity.getCodeView.setText("重新获取");
            activity.getCodeView.setEnabled(true);
        } else {
            activity.getCodeView.setText(activity.countdownSeconds + "秒后 重新获取");
            activity.handler.postDelayed(this, 1_000);
        }
    }
}
