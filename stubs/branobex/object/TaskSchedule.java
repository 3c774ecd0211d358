/*
 * Stand-in for the BranoBex server's API, which is not in this repository: the schedule that
 * started a task. The task runner starts tasks at once.
 */
package branobex.object;

public class TaskSchedule {
}
