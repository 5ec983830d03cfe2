/*
 * Static single instance whose two fields share one PendingCall; the contact name is looked up
 * lazily and cached until the number changes.
 */
package com.peltadex.android.horizoncalllibrary;

import com.peltadex.android.horizoncalllibrary.registration.Registration;

/**
 * The one pending call: the dialpad stores its number while the country code is asked for, and
 * the prompt dials it. account and dialTarget are two views of it.
 */
public final class CallState {

    public static final CallState current = new CallState();

    public final PendingCall account = new PendingCall();
    /**
     * Same object as account, so a number set through either field is read through both.
     */
    public final PendingCall dialTarget = account;

    public static final class PendingCall {
        private String number;
        private String name;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
            // Clears the cached name, so the next getPendingName looks up the new number instead
            // of the old one.
            this.name = null;
        }

        public String getPendingNumber() {
            return number;
        }

        /** The contact name of the pending number, or the number itself. */
        public String getPendingName() {
            // With no number the result stays null. With a number but no matching contact,
            // getDisplayName yields the number itself, and that is what gets cached.
            if (name == null && number != null) {
                name = Session.getDisplayName(number, false);
            }
            return name;
        }

        /** The account's credit balance text. */
        public String getCredit() {
            return Registration.state.getCreditBalance();
        }
    }
}
