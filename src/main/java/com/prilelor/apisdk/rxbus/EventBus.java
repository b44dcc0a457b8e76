/*
 * Routes any event object from senders to registered handlers through one process-wide
 * PublishProcessor. getEventBus creates the single instance lazily. registerObserver builds a
 * filtered subscription on that processor for each handler and keeps its Disposable in a map, so
 * unregisterObserver can cancel it. sendEvent pushes into the processor, which delivers only to
 * subscriptions that exist at that moment.
 */
package com.prilelor.apisdk.rxbus;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.WeakHashMap;

/**
 * a rxjava based event bus
 */
public class EventBus {

    /**
     * Created lazily under the class lock in getEventBus.
     */
    private static EventBus eventBus;
    private final PublishProcessor<Object> triggers = PublishProcessor.create();
    private final WeakHashMap<EventHandler, Disposable> subscriptions = new WeakHashMap<>();

    private EventBus() {
    }

    public static synchronized EventBus getEventBus() {
        if (eventBus == null) {
            eventBus = new EventBus();
        }
        return eventBus;
    }

    public Flowable<Object> asObservable() {
        return triggers;
    }

    /**
     * register a handler
     *
     * @param handler handler with filter
     */
    public void registerObserver(final EventHandler handler) {
        // Registering a handler that is already registered does nothing, so each handler has at
        // most one live subscription.
        if (subscriptions.get(handler) == null) {
            Flowable<Object> flowable = this.asObservable().filter(new Predicate<Object>() {
                @Override
                public boolean test(Object o) throws Exception {
                    return handler.getSupportedEventTypes(o);
                }
            });
            // Without this, handleEvent runs synchronously on whichever thread calls sendEvent.
            if (handler.asyncObserver()) {
                flowable = flowable.observeOn(AndroidSchedulers.mainThread());
            }
            Disposable disposable = flowable.subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object data) throws Exception {
                            handler.handleEvent(data);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            handler.handleError(e);
                            // the stream is terminated after an error, so subscribe again
                            if (subscriptions.get(handler) != null) {
                                unregisterObserver(handler);
                                registerObserver(handler);
                            }
                        }
                    });

            subscriptions.put(handler, disposable);
        }
    }


    /**
     * publish a event
     *
     * @param event event
     */
    public void sendEvent(Object event) {
        // An event sent while no handler accepts it is dropped, not buffered for later
        // subscribers.
        triggers.onNext(event);
    }

    /**
     * unregister observer from bus.
     *
     * @param handler handler
     */
    public void unregisterObserver(EventHandler handler) {
        if (subscriptions.get(handler) != null) {
            subscriptions.get(handler).dispose();
            subscriptions.remove(handler);
        }
    }
}
