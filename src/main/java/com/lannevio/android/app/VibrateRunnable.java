/*
 * Runnable that makes the base activity's vibrator run for 1000 milliseconds, one second.
 */
package com.lannevio.android.app;

class VibrateRunnable implements Runnable {
   final BaseActivity activity;
   VibrateRunnable(BaseActivity baseactivity){this.activity=baseactivity;}
   @Override
   public void run(){ activity.vibrator.vibrate(1000L);}
}
