/*
 * Stand-in for the BranoBex server's API, which is not in this repository: the result of a task
 * run. The tasks here record nothing in it.
 */
package branobex.object;

public class TaskResult {
}
