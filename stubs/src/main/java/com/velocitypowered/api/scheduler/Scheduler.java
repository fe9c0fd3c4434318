// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.scheduler;

import java.util.concurrent.TimeUnit;

/**
 * Runs the plugins' tasks, once or repeatedly.
 */
public interface Scheduler {

  /**
   * Starts a task.
   *
   * @param plugin the plugin that owns the task
   * @param runnable what the task runs
   * @return a builder for when it runs
   */
  TaskBuilder buildTask(Object plugin, Runnable runnable);

  /**
   * Sets when a task runs, then schedules it.
   */
  interface TaskBuilder {

    /**
     * Sets how long the task waits before its first run.
     *
     * @param time the time
     * @param unit its unit
     * @return this builder
     */
    TaskBuilder delay(long time, TimeUnit unit);

    /**
     * Sets the time between runs; the task runs once without it.
     *
     * @param time the time
     * @param unit its unit
     * @return this builder
     */
    TaskBuilder repeat(long time, TimeUnit unit);

    /**
     * Schedules the task.
     *
     * @return the scheduled task
     */
    ScheduledTask schedule();
  }
}
