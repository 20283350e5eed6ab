/*
 * Counts down once a second on BundlePhoneActivity's get-code button, reposting itself until the
 * count reaches zero. At zero it resets the count to 60 and re-enables the button.
 */
package com.talmelin.androidapp.activity;

class BundlePhoneCountdownTask implements Runnable{

    final BundlePhoneActivity activity;

    BundlePhoneCountdownTask(BundlePhoneActivity activity){

        this.activity = activity;
    }
    @Override
    public void run() {
        activity.countdownSeconds--;
        // Starting from 60, the first run shows 59, and the 59th run reaches 0.
        if(activity.countdownSeconds==0){
            activity.countdownSeconds = 60;
            activity.getCodeView.setText("");
            activity.getCodeView.setEnabled(true);
        }else{
            activity.getCodeView.setText(activity.countdownSeconds+"秒后 重新获取");
            activity.handler.postDelayed(this, 1000);
        }
    }
}
