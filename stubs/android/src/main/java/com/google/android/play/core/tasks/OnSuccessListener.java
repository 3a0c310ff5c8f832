package com.google.android.play.core.tasks;

/** Stand-in for Play Core (not served here): called with a task's result once it has succeeded. */
public interface OnSuccessListener<ResultT> {

    void onSuccess(ResultT result);
}
