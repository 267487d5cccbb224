package app.events

import io.reactivex.o_2
import zi.b_2

/**
 * Every event passed to post is relayed to whoever subscribes to the stream returned by
 * getSubject.
 */
class EventBus {
    private val subject: b_2<Event> = b_2.e()

    fun post(event: Event) {
        subject.onNext(event)
    }

    fun getSubject(): o_2<Event> {
        return subject
    }
}
