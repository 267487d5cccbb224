/*
 * Broadcasts posted events through a PublishSubject; subscribers only receive events posted after
 * they subscribe.
 */
package app.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventBus {
    private val subject: PublishSubject<Event> = PublishSubject.create()

    fun post(event: Event) {
        subject.onNext(event)
    }

    fun getSubject(): Observable<Event> {
        return subject
    }
}
