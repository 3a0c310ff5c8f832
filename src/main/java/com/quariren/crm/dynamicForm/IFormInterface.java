/*
 * Contract for opening the form screen from an activity, given an id.
 */
package com.quariren.crm.dynamicForm;

import android.app.Activity;

public interface IFormInterface {

      void initializeFormLib(Activity applicationContext, String sessionId);
}
