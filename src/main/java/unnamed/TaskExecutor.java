/*
 * Runs background work on numbered queues. Each number gets its own single-thread executor, made
 * on first use and reused, so tasks on one number run in submission order while different numbers
 * run side by side. ImageUtils saves images on queue 2 and ImageLoader decodes on queue 3.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor
{
    private static final Map<Integer, ExecutorService> QUEUES = new HashMap<Integer, ExecutorService>();

    /**
     * Runs the task off the main thread, on the background queue with this number. Tasks of one
     * queue run one after another, in order.
     */
    public static synchronized void execute(int queue, Runnable task)
    {
        // The lock makes the lookup and the insertion one step, so two threads cannot create two
        // executors for the same number.
        ExecutorService executor = QUEUES.get(queue);
        if (executor == null)
        {
            executor = Executors.newSingleThreadExecutor();
            QUEUES.put(queue, executor);
        }
        executor.execute(task);
    }
}
