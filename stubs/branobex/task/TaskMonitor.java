/*
 * Stand-in for the BranoBex server's API, which is not in this repository: the monitor of a
 * running task. The stand-in watches nothing.
 */
package branobex.task;

public class TaskMonitor {
}
