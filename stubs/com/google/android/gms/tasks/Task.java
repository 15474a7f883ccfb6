// Local stand-in for a Play services Task. Every stand-in task is already complete, so a
// listener is called back at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
