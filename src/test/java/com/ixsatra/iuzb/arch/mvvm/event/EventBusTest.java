/*
 * Checks the event bus through its several entry points (EventBus, LiveDataBus, AppEventBus,
 * EventCenter), which the tests expect to share one set of keyed channels: a post made through one
 * reaches observers registered through another. Observers are bound to a hand-driven Owner whose
 * lifecycle state each test sets, and Robolectric's main looper is idled to drive delayed
 * delivery. Each test posts on keys of its own.
 */
package com.ixsatra.iuzb.arch.mvvm.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The event bus the screens, dialogs and repositories talk through. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /**
     * Lifecycle owner whose state the test sets directly through registry, so a test can move it
     * to DESTROYED partway through.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner(Lifecycle.State state) {
            registry.setCurrentState(state);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void postedEventReachesObserversOfItsKeyAndNoOther() {
        Owner screen = new Owner(Lifecycle.State.RESUMED);
        List<Integer> room = new ArrayList<>();
        List<Integer> other = new ArrayList<>();
        // Registered through two different entry points; the post through a third must reach only
        // the observer of the matching key.
        EventBus.getInstance().with("test.room", Integer.class).observe(screen, room::add);
        LiveDataBus.get().getEvent("test.other", Integer.class).observe(screen, other::add);

        AppEventBus.getDefault().post("test.room", 7);

        assertEquals(List.of(7), room);
        assertTrue(other.isEmpty());
    }

    @Test
    public void lifecycleObserverGetsEventsFromCreateUntilDestroyed() {
        Owner screen = new Owner(Lifecycle.State.CREATED);
        List<Boolean> got = new ArrayList<>();
        // The owner is only CREATED, not STARTED: the test expects delivery from creation, unlike
        // plain LiveData observers, which wait for STARTED.
        EventBus.getInstance().getEventObservable("test.stopped", Boolean.class).observe(screen, got::add);

        EventBus.getInstance().post("test.stopped", true);
        // Once DESTROYED, the observer must be dropped, so the later false post is not delivered.
        screen.registry.setCurrentState(Lifecycle.State.DESTROYED);
        EventBus.getInstance().post("test.stopped", false);

        assertEquals(List.of(true), got);
    }

    @Test
    public void observerGetsOnlyValuesOfItsType() {
        // A red-pack dialog observes one key twice: the result and the error code.
        Owner dialog = new Owner(Lifecycle.State.RESUMED);
        List<String> results = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        EventBus.getInstance().with("test.grab", String.class).observe(dialog, results::add);
        // Same key, two value types: the bus must route by type as well as key, and int.class must
        // match the boxed Integer that is posted.
        EventBus.getInstance().with("test.grab", int.class).observe(dialog, codes::add);

        EventBus.getInstance().post("test.grab", "won");
        EventBus.getInstance().post("test.grab", 4001);

        assertEquals(List.of("won"), results);
        assertEquals(List.of(4001), codes);
    }

    @Test
    public void delayedPostArrivesAfterItsDelay() {
        Owner screen = new Owner(Lifecycle.State.RESUMED);
        List<Integer> got = new ArrayList<>();
        EventBus.getInstance().with("test.delay", Integer.class).observe(screen, got::add);

        EventCenter.getInstance().postDelay("test.delay", 3, 300L);
        // Idling 299 of the 300 ms delivers nothing; the final 1 ms lands exactly on the delay and
        // delivers 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        assertEquals(List.of(3), got);
    }

    @Test
    public void unsubscribedForeverObserverGetsNothingMore() {
        List<BaseEvent> got = new ArrayList<>();
        Observer<BaseEvent> service = got::add;
        // observeForever ignores lifecycle; only unsubscribe with the same key, type and observer
        // instance stops delivery.
        EventBus.getInstance().subscribe("test.service", BaseEvent.class).observeForever(service);
        EventBus.getInstance().post("test.service", new BaseEvent());

        EventBus.getInstance().unsubscribe("test.service", BaseEvent.class, service);
        EventBus.getInstance().post("test.service", new BaseEvent());

        assertEquals(1, got.size());
    }

    @Test
    public void generatedKeysNeverRepeat() {
        // The hall view model makes six filter keys with keyOf(""); each must be its own event.
        Set<String> keys = new HashSet<>();
        // Six calls with the same empty input, plus one key each from the factory and the
        // generator: a set of 8 means no two keys from any source collide.
        for (int i = 0; i < 6; i++) {
            keys.add(EventKeys.keyOf(""));
        }
        keys.add(EventKeyFactory.create());
        keys.add(EventKeyGenerator.nextTag());
        assertEquals(8, keys.size());
        assertNotEquals(EventKeys.firstKey("chat"), EventKeys.nextKey());
    }
}
