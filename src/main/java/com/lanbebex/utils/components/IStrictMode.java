/*
 * Contract for a single call that turns on strict mode checks.
 */
package com.lanbebex.utils.components;

public interface IStrictMode {

    public abstract void enableStrictMode();
}
