package com.welletro.haute.utils;

/**
 * Events posted on the bus.
 */
public class Events {

    /** The unlock button of a collection that is for sale was tapped. */
    public static class UnlockClickedEvent {
        public final String sku;

        public UnlockClickedEvent(String sku) {
            this.sku = sku;
        }
    }

    /** A collection was bought, so the collections list changes. */
    public static class PurchaseEvent {
        /**
         * Posted for every purchased sku, including one this app has no flag for.
         */
        public final String sku;

        public PurchaseEvent(String sku) {
            this.sku = sku;
        }
    }
}
