/*
 * Observable whose subscribers get whatever emitValues sends, followed by the result of
 * computeValue; asObservable offers a view that runs only emitValues.
 */
package reactive.cache;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class DeferredObservable<T> extends Observable<T> {
   protected abstract T computeValue();

   protected abstract void emitValues(Observer<? super T> observer);

   @Override
   protected final void subscribeActual(Observer<? super T> observer) {
      this.emitValues(observer);
      // computeValue runs once for each subscription, after emitValues has returned.
      observer.onNext(this.computeValue());
   }

   public final Observable<T> asObservable() {
      return new DeferredObservable.InnerObservable();
   }

   private final class InnerObservable extends Observable<T> {
      @Override
      protected void subscribeActual(Observer<? super T> observer) {
         DeferredObservable.this.emitValues(observer);
      }
   }
}
