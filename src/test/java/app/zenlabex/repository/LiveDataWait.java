/*
 * Polls a LiveData for up to 500 rounds with a 10 ms sleep in each, about five seconds plus looper
 * work. It returns the first non-null value that passes the predicate and fails the test if no
 * value does.
 */
package app.zenlabex.repository;

import static org.junit.Assert.fail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.Predicate;

/** Observes a Room LiveData until its value meets the condition (queries run on Room's threads). */
public final class LiveDataWait {
    private LiveDataWait() {
    }

    public static <T> T await(LiveData<T> liveData, Predicate<T> condition) throws InterruptedException {
        // A no-op observer is enough, because any registered observer makes the LiveData active,
        // and that is what makes Room run the query.
        Observer<T> observer = value -> { };
        liveData.observeForever(observer);
        try {
            for (int i = 0; i < 500; i++) {
                // Drains Robolectric's main looper so values posted from background threads are
                // delivered before getValue reads them.
                ShadowLooper.idleMainLooper();
                T value = liveData.getValue();
                if (value != null && condition.test(value)) {
                    return value;
                }
                Thread.sleep(10);
            }
            fail("LiveData never met the condition; last value: " + liveData.getValue());
            // fail throws AssertionError, so this return only satisfies Java's rule that every
            // path returns a value.
            return null;
        } finally {
            // Runs on success and on failure, so the LiveData does not stay observed into later
            // tests.
            liveData.removeObserver(observer);
        }
    }
}
