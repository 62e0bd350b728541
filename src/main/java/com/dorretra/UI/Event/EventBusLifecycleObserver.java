/*
 * Ties the owner's subscription on the default EventBus to the owner's lifecycle: registered on
 * create, unregistered on destroy, once this observer is added to that lifecycle.
 */
package com.dorretra.UI.Event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusLifecycleObserver implements LifecycleObserver {
   public final LifecycleOwner owner;

   public EventBusLifecycleObserver(LifecycleOwner owner) {
      this.owner = owner;
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public void create() {
      // EventBus throws if the owner declares no @Subscribe methods.
      EventBus.getDefault().register(this.owner);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public void destroy() {
      EventBus.getDefault().unregister(this.owner);
   }
}
