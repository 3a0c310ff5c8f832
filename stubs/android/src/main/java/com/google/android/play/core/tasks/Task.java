package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's task (not served here). The stand-in store answers at once, so a task is complete when
 * it is made and a success listener is called as it is added.
 */
public class Task<ResultT> {

    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        // The listener runs on the caller's thread before this returns; Play Core posts it to the
        // main thread instead.
        listener.onSuccess(result);
        return this;
    }
}
