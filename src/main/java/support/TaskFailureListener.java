/*
 * Reports a failed Play services task to the log under the tag TaskFailureListener, with its kind
 * number and the exception's stack trace.
 */
package support;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed task; kind 2 is a barcode scan. */
public final class TaskFailureListener implements OnFailureListener {
    public final int kind;

    public TaskFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("TaskFailureListener", "Task kind " + kind + " failed", e);
    }
}
