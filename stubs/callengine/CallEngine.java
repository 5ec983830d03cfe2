/*
 * Stand-in for the calling provider: its SIP engine and its provider server can't be had here.
 * A plain in-memory replacement with the members the app calls: registration of a device's
 * account, calls, DTMF digits, app-user lookup and messages. No network.
 */
package callengine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CallEngine {

    /** What a registration answers. */
    public static final class Account {
        public final String extension;
        public final List<String> callerIds = new ArrayList<>();
        /** Credit and gift balance in hundredths. */
        public int credit;
        public int giftBalance;
        public int newMessageCount;

        Account(String extension) {
            this.extension = extension;
        }

        public int getStatusCode() {
            return 200;
        }

        public String getCreditBalance() {
            return String.format(java.util.Locale.US, "%d.%02d", credit / 100, credit % 100);
        }
    }

    private boolean running;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Set<Long> appUsers = new HashSet<>();
    public final List<Integer> sentDtmf = new ArrayList<>();
    public final List<String[]> sentMessages = new ArrayList<>();
    private String currentCall;
    /** The reason given with each registration, in order. */
    public final List<String> registerReasons = new ArrayList<>();

    public synchronized void setRunning(boolean running) {
        this.running = running;
    }

    /** Registers the device, creating its account on the first registration. */
    public synchronized Account register(String deviceId, String reason) {
        registerReasons.add(reason);
        Account account = accounts.get(deviceId);
        if (account == null) {
            account = new Account(String.valueOf(100001 + accounts.size()));
            accounts.put(deviceId, account);
        }
        return account;
    }

    public synchronized int call(String number) {
        currentCall = number;
        return 0;
    }

    public synchronized void hangUp() {
        currentCall = null;
    }

    public synchronized void sendDtmf(int digit) {
        if (currentCall != null) {
            sentDtmf.add(digit);
        }
    }

    public synchronized void addAppUser(long number) {
        appUsers.add(number);
    }

    /** Each number that is a known app user is answered with itself, any other with 0. */
    public synchronized long[] lookup(long[] numbers) {
        long[] result = new long[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            result[i] = appUsers.contains(numbers[i]) ? numbers[i] : 0;
        }
        return result;
    }

    /** Delivers a message; one sent to another account's extension counts as new there. */
    public synchronized int sendMessage(String number, String text) {
        sentMessages.add(new String[]{number, text});
        for (Account account : accounts.values()) {
            if (account.extension.equals(number)) {
                account.newMessageCount++;
            }
        }
        return 0;
    }
}
