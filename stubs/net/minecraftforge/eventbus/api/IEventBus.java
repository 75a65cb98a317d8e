// Stand-in for Forge's event bus: a listener takes the events of the type its consumer accepts,
// found with typetools, and a posted event reaches each such listener in the order added.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /**
     * True when a listener cancelled the event.
     */
    boolean post(Event event);

    static IEventBus create() {
        List<Consumer<Event>> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
                listeners.add(event -> {
                    if (type.isInstance(event)) {
                        listener.accept((T) event);
                    }
                });
            }

            @Override
            public boolean post(Event event) {
                for (Consumer<Event> listener : listeners) {
                    listener.accept(event);
                }
                return event.isCanceled();
            }
        };
    }
}
