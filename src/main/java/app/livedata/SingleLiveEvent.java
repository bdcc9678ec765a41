/*
 * Pairs an atomic pending flag with MutableLiveData: setValue raises the flag, and every
 * registered observer is wrapped so that it delivers only when it can clear the flag.
 */
package app.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-off events: each value set is delivered to an observer once, so a screen
 * that is recreated does not act on the same event again. call() sends an event without data.
 * Written in Java so that, as with LiveData itself, Kotlin observers see the value as a platform
 * type: call() delivers null also to a SingleLiveEvent&lt;Unit&gt;.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, value -> {
            // Only one observer receives each value: the first whose wrapper clears the flag. A
            // value set while no observer is active stays pending until one starts.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        pending.set(true);
        super.setValue(value);
    }

    @MainThread
    public void call() {
        // Goes through setValue, so the flag is raised as it is for any other value.
        setValue(null);
    }
}
