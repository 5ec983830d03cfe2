/*
 * Stand-in for in-app billing (a store service that can't be had here). Every purchase answers
 * unpaid; only a test's own call to setPaidForTest makes it answer paid.
 */
package billing;

public final class BillingService {

    private static boolean paid;

    private BillingService() {
    }

    /** Returns true when the purchase of the item was paid. */
    public static boolean purchase(String itemId) {
        return paid;
    }

    public static void setPaidForTest(boolean value) {
        paid = value;
    }
}
