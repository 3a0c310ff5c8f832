/*
 * Keeps one shared FormHandler and uses it to open the dynamic form screen for a call id. The id
 * goes into the intent extra under the key "1", and the calling activity is then closed.
 */
package com.quariren.crm.dynamicForm;

import android.app.Activity;
import android.content.Intent;

import com.quariren.crm.application.AppConts;

public class FormHandler implements IFormInterface, AppConts{

    private static IFormInterface iFormInterface;

    @Override
    public void initializeFormLib(Activity activity,String callId) {
        Intent intent=new Intent(activity, DynamicFormActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("1",callId);
        activity.startActivity(intent);
        // The caller finishes right after the launch, so returning from the form does not reopen
        // it.
        activity.finish();

    }

    public static IFormInterface getInstance(){
        // The instance is made on the first call and the same one is returned afterwards, with no
        // locking.
        if (iFormInterface==null){
            iFormInterface = new FormHandler();
        }

        return iFormInterface;
    }
}
