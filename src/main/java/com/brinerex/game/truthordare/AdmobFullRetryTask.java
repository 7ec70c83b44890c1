/*
 * Posted by scheduleAdmobShow. When run, it passes an AdmobFullRetryStep to its activity's UI
 * thread, which then calls showAdmobFull.
 */
package com.brinerex.game.truthordare;

import android.app.Activity;
import android.content.Context;

class AdmobFullRetryTask implements Runnable {
    final AdManager manager;
    final Activity activity;
    final Context context;
    AdmobFullRetryTask(AdManager manager,Activity activity,Context context){
        this.context=context;
        this.manager=manager;
        this.activity=activity;
        }
@Override
public void run(){
        activity.runOnUiThread(new AdmobFullRetryStep(this));
        }
    }
