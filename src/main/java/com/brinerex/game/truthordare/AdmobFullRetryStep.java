/*
 * Calls showAdmobFull with the activity and context of the task that created it.
 */
package com.brinerex.game.truthordare;

class AdmobFullRetryStep implements Runnable {
final AdmobFullRetryTask task;
AdmobFullRetryStep(AdmobFullRetryTask task){
        this.task=task;
        }
@Override
public void run(){
        task.manager.showAdmobFull(task.activity,task.context);
        }
        }
