// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.scheduler;

/**
 * A task that the scheduler runs.
 */
public interface ScheduledTask {

  /**
   * Stops the task; it does not run again.
   */
  void cancel();
}
