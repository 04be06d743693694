// Stand-in for Forge's ParallelDispatchEvent: setup work queued for the main thread, run once the event is posted.
package net.minecraftforge.fml.event.lifecycle;

import java.util.*;
import java.util.concurrent.*;
import net.minecraftforge.eventbus.api.*;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) { work.add(runnable); return CompletableFuture.completedFuture(null); }

    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}
