/*
 * Empty abstract activity base that adds nothing to AppCompatActivity.
 */
package com.rallenia.locationlib.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class NotificationActivity extends AppCompatActivity {
}
