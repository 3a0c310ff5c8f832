/*
 * Handles Firebase Cloud Messaging callbacks. A new device token is saved to shared preferences
 * and then handed to SendDeviceTokenService. A data message whose pushType is SYNC has its company
 * code looked up as a database name, and that name is passed to PushReceivedService. Both services
 * are started as foreground services on Android O and later.
 */
package com.quariren.crm.firebaseService;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.services.PushReceivedService;
import com.quariren.crm.services.SendDeviceTokenService;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;

public class FireBaseMessages extends FirebaseMessagingService implements AppConts {

    @Override
    public void onNewToken(String s) {

        super.onNewToken(s);
        Logger.getInstance().LogV("On NEW Token", "" + s,"");
        // An empty or null token is ignored, so nothing is stored or sent.
        if (!TextUtils.isEmpty(s)){
            new SharedPreference(this).setDeviceToken(s);
            sendTokenToServer();
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any exception raised while handling the push is caught and dropped, so this callback
        // never throws.
        try{
            // Only data payloads are handled; a message with no data entries does nothing here.
            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {  // Push type Data InApp
                Logger.getInstance().LogE("Push Received",""+remoteMessage.getData()+" - "+remoteMessage.getNotification()+" "+remoteMessage.getSentTime(),"");
                // While GlobalMethods reports the push services as running, incoming pushes start
                // nothing new.
                if (!GlobalMethods.isPushServicesRunning(this)) {
                    if ("SYNC".equalsIgnoreCase(remoteMessage.getData().get("pushType"))){
                        String dbName = "";
                        String companyCode = (String) remoteMessage.getData().get("appCompanyCode");
                        if (!TextUtils.isEmpty(companyCode)) {
                            dbName = GlobalMethods.getDbNameOfCompany(companyCode,this);
                        }
                        // A missing company code, or a lookup that gives only whitespace, ends
                        // handling with no service started.
                        if (TextUtils.isEmpty(dbName.trim()))
                            return;
                        Logger.getInstance().LogE("Push Data",""+remoteMessage.getData().keySet()+" "+remoteMessage.getData().get("pushType"),"" + dbName);
                        Intent intent = PushReceivedService.getStartIntent(this);
                        intent.putExtra("dbName",dbName.trim());
                        // From Android O, a service started from the background must be started
                        // with startForegroundService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                }
            }
        }catch (Exception e){
        }
    }


    private void sendTokenToServer() {

        Intent intent = new Intent(this, SendDeviceTokenService.class);
        // The token service gets dbName "ALL" instead of one company's database name.
        intent.putExtra("dbName","ALL");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

    }
}
