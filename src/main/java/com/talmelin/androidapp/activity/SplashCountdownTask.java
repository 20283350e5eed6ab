/*
 * Counts SplashActivity's delay down once a second. At zero it resets delay to 2 and sends message
 * 0 to the activity's handler.
 */
package com.talmelin.androidapp.activity;

class SplashCountdownTask implements Runnable {

    final SplashActivity activity;

    SplashCountdownTask(SplashActivity activity){

        this.activity = activity;
    }
    @Override
    public void run() {
        activity.delay--;
        if (activity.delay == 0) {
            activity.delay = 2;
            activity.handler.sendEmptyMessage(0);
            activity.handler.removeCallbacks(this);
        } else {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
