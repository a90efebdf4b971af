/*
 * Stand-in for io.saeid.supportanimator.listener.IRunningHandler (supportanimator is not served; own
 * code): tells the animated property whether its animation is running; the property passes values
 * to the target only while it is.
 */
package io.saeid.supportanimator.listener;

public interface IRunningHandler {

    boolean isRunning();
}
