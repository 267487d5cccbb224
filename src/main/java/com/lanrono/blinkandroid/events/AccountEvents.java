/*
 * Event payload classes for account changes: a refreshed account, a login carrying the account and
 * its card, and a logout with no data. Each holder gets its values once in its constructor and
 * hands them out through getters.
 */
package com.lanrono.blinkandroid.events;

import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;

public class AccountEvents {
    public static class AccountRefreshed {
        /**
         * This field is package-private and not final, unlike LoginEvent's fields, so code in this
         * package can still replace the account after construction.
         */
        V2Account mAccount;

        public AccountRefreshed(V2Account v2Account) {
            this.mAccount = v2Account;
        }

        public V2Account getAccount() {
            return mAccount;
        }
    }

    public static class LoginEvent {
        private V2Account mAccount; //v2
        private V2BlinkCard mBlinkCard;

        public LoginEvent(V2Account v2Account, V2BlinkCard blinkCard) {
            this.mAccount = v2Account;
            this.mBlinkCard = blinkCard;
        }

        public V2Account getAccount() {
            return mAccount;
        }

        public V2BlinkCard getBlinkCard() {
            return mBlinkCard;
        }


    }


    public static class LogoutEvent {
    }
}
