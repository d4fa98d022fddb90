// Stand-in for SafeJobIntentService (the common JobIntentService work-around): a JobIntentService whose finished work items swallow the exception the job scheduler throws when a job that already ended is completed.
package androidx.core.app;

import android.content.Intent;

public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        GenericWorkItem item;
        try {
            item = super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
        if (item == null) return null;
        return new GenericWorkItem() {
            @Override
            public Intent getIntent() {
                return item.getIntent();
            }

            @Override
            public void complete() {
                try {
                    item.complete();
                } catch (IllegalArgumentException | SecurityException e) {
                    // The job is gone already; there is nothing left to complete.
                }
            }
        };
    }
}
