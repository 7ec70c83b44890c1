/*
 * Calls showFbFull with the context and activity of the task that created it.
 */
package com.brinerex.game.truthordare;

class FbFullRetryStep implements Runnable {
final FbFullRetryTask task;
FbFullRetryStep(FbFullRetryTask task){
        this.task=task;
        }
@Override
public void run(){
        task.manager.showFbFull(task.context,task.activity);
        }
    }
