/*
 * Declares its nested event classes inside an interface, which makes them implicitly public and
 * static. Only VisibilityChanged carries data; the other classes are empty markers whose type
 * alone is the message.
 */
package com.lanrono.blinkandroid.events;

public interface Events {

    class VisibilityChanged {
        private boolean mIsVisible;

        public VisibilityChanged(boolean isVisible) {
            mIsVisible = isVisible;
        }

        public boolean isVisible() {
            return mIsVisible;
        }
    }

    class NavigateToSearchEvent {}

    class NavigateToPharmacySearchEvent {}

    class PageBlinkCardEvent {}

    class PageMyMedicationsEvent {}

    class ShowSearchEvent {}

    class HideSearchEvent {}
}
