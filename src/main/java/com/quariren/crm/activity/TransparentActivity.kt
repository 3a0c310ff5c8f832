/*
 * Shows one of two status messages depending on whether a device token is stored, and closes
 * itself when a local broadcast with the token-sent action arrives. onCreate fills both text
 * views, then setMessage makes exactly one of them visible. The receiver is built once in onCreate
 * but listens only between onStart and onStop. Back must be pressed twice within 4 seconds to
 * close the task.
 */
package com.quariren.crm.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quariren.crm.R
import com.quariren.crm.utilities.SharedPreference

class TransparentActivity : Activity() {

    /**
     * Set by the first back press and cleared by a post 4000 ms later; a second press while it is
     * true closes the task.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    private var receiver : BroadcastReceiver? = null
    private lateinit var tvText: TextView
    private lateinit var tvText2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transparent)

        tvText = findViewById<View>(R.id.text) as TextView
        tvText2 = findViewById<View>(R.id.text2) as TextView

        tvText2.setText(getString(R.string.notification_token_not_generated_msg))
        tvText.setText(getString(R.string.notification_generated_but_sending_failed_msg))
        // Must run after both lateinit views are assigned, or reading them throws.
        setMessage();
        // Closes this screen once the device token has been sent
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish();
            }
        }
    }

    private fun setMessage() {
        // A null or empty token shows tvText2 (token not generated); any other value shows tvText
        // (sending failed).
        if (TextUtils.isEmpty(SharedPreference(this).deviceToken)) {
            tvText.visibility = View.GONE
            tvText2.visibility = View.VISIBLE
        } else {
            tvText2.visibility = View.GONE
            tvText.visibility = View.VISIBLE
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // Finishes this activity and any below it in the same task.
            finishAffinity();
            return
        }

        doubleBackToExitPressedOnce = true
        Toast.makeText(this, getString(R.string.back_press), Toast.LENGTH_SHORT).show()

        // Handler() binds to the calling thread's looper, here the main thread.
        Handler().postDelayed({
            doubleBackToExitPressedOnce = false
        }, 4000)
    }

    override fun onStart() {
        super.onStart()
        if (receiver != null)
            // Registering here and unregistering in onStop keeps the receiver active only while
            // the screen is started, so a broadcast sent while it is stopped does not close it.
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver!!,
                IntentFilter("com.quariren.crm.services.SendDeviceTokenService.TokenSend"));
    }

    override fun onStop() {
        super.onStop()
        if (receiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver!!);
    }

}
