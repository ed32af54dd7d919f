package com.bralator.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * State of a web screen that outlives its activity, such as across a rotation.
 */
class WebViewViewModel : ViewModel() {
    /** The hook that the page last navigated to. */
    val hook = EventLiveData<WebViewHook>()
}

/**
 * Hands each value to its observers once: a value already taken is not handed again, say to the
 * observer that a re-created activity registers.
 */
class EventLiveData<T : Any> : LiveData<EventLiveData.Event<T>>() {

    class Event<T>(val content: T) {
        var handled = false
    }

    fun send(content: T) {
        value = Event(content)
    }

    fun observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
        observe(owner) { event ->
            if (!event.handled) {
                event.handled = true
                observer(event.content)
            }
        }
    }
}
