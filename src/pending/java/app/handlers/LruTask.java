/*
 * Holder of two objects that serves four callback interfaces, with each method reading target and
 * argument as different types. get runs one least-recently-used garbage-collection pass over a
 * cache and logs its timings. execute loads an event batch for an EventContext from the
 * scheduler's store. then removes a key from a request cache's map under that cache's lock. Only
 * the method whose expected types were supplied at construction can run; any other fails with a
 * ClassCastException.
 */
package app.handlers;

import android.util.SparseArray;

import androidx.fragment.app.g1_2;

import app.core2.StringBuilders;
import app.ui2.Callbacks;

import cache.CacheCollector;
import cache.CacheDelegate;
import cache.DocumentStore;
import cache.OrphanConsumer;
import cache.TargetConsumer;

import com.google.android.gms.internal.ads.uk0;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import events.EventContext;

import functions.Supplier;

import guard.SyncGuard;

import java.util.Locale;

import scheduling.UploadScheduler;

import text.Concat;

public final class LruTask
  implements Callbacks.Provider, Supplier, SyncGuard.GuardedBlock, Continuation
{
  public final Object target;
  public final Object argument;
  
  public LruTask(Object paramObject1, Object paramObject2)
  {
    this.target = paramObject1;
    this.argument = paramObject2;
  }
  
  @Override
  public Object get()
  {
    Object localObject1 = (DocumentStore)this.target;
    CacheCollector localCacheCollector = (CacheCollector)this.argument;
    SparseArray localSparseArray = ((DocumentStore)localObject1).activeTargets;
    Object localObject2 = localCacheCollector.params;
    // A threshold of -1 disables collection entirely. Any other value is the byte size the cache
    // must reach before a pass runs.
    long l2 = ((CacheCollector.Params)localObject2).threshold;
    long l1;
    if (l2 == -1L)
    {
      uk0.d(1, "LruGarbageCollector", "Garbage collection skipped; disabled");
      localObject1 = new CacheCollector.Results();
    }
    else
    {
      CacheDelegate localCacheDelegate = localCacheCollector.delegate;
      long l3 = localCacheDelegate.getByteSize();
      // Example: a 40 MB cache against a 100 MB threshold skips the pass and only writes a log
      // line.
      if (l3 < l2)
      {
        localObject1 = StringBuilders.buildWithLong("Garbage collection skipped; Cache size ", l3, " is lower than threshold ");
        ((StringBuilder)localObject1).append(l2);
        uk0.d(1, "LruGarbageCollector", ((StringBuilder)localObject1).toString());
        localObject1 = new CacheCollector.Results();
      }
      else
      {
        Object localObject3;
        long l4 = System.currentTimeMillis();
        // Collect ten percent of the sequence numbers, capped at 1000.
        int i = (int)(10 / 100.0F * localCacheDelegate.getSequenceNumberCount());
        int j = i;
        if (i > 1000)
        {
          uk0.d(1, "LruGarbageCollector", Concat.withInt("Capping sequence numbers to collect down to the maximum of 1000 from ", i));
          j = 1000;
        }
        l3 = System.currentTimeMillis();
        // With fewer than ten sequence numbers the ten percent truncates to 0, for example 9 × 0.1
        // = 0.9 becomes 0. In that case no buffer is built and -1 becomes the bound.
        if (j == 0)
        {
          l1 = -1L;
        }
        else
        {
          // The buffer is sized to the count and filled from the delegate's targets and orphans.
          // The head of its queue becomes the bound l1 shared by both removals below.
          localObject3 = new CacheCollector.SequenceBuffer(j);
          localCacheDelegate.forEachTarget(new TargetConsumer((CacheCollector.SequenceBuffer)localObject3));
          localCacheDelegate.forEachOrphan(new OrphanConsumer((CacheCollector.SequenceBuffer)localObject3));
          l1 = ((CacheCollector.SequenceBuffer)localObject3).queue.peek().longValue();
        }
        long l5 = System.currentTimeMillis();
        // Targets are removed before documents, and both calls use the same bound. Only the target
        // removal also receives the active-target array.
        int k = localCacheDelegate.removeTargets(l1, localSparseArray);
        long l6 = System.currentTimeMillis();
        int m = localCacheDelegate.removeDocuments(l1);
        long l7 = System.currentTimeMillis();
        // Timestamps l4, l3, l5, l6 and l7 split the run into counting, selecting, target-removal
        // and document-removal phases. Their differences make up the report.
        localObject3 = g1_2.h("LRU Garbage Collection:\n\tCounted targets in " + (l3 - l4) + "ms\n");
        localObject2 = Locale.ROOT;
        localObject3 = g1_2.h(((StringBuilder)localObject3).append(String.format((Locale)localObject2, "\tDetermined least recently used %d sequence numbers in %dms\n", new Object[] { Integer.valueOf(j), Long.valueOf(l5 - l3) })).toString());
        localObject3 = g1_2.h(g1_2.h(((StringBuilder)localObject3).append(String.format((Locale)localObject2, "\tRemoved %d targets in %dms\n", new Object[] { Integer.valueOf(k), Long.valueOf(l6 - l5) })).toString()).append(String.format((Locale)localObject2, "\tRemoved %d documents in %dms\n", new Object[] { Integer.valueOf(m), Long.valueOf(l7 - l6) })).toString()).append(String.format((Locale)localObject2, "Total Duration: %dms", new Object[] { Long.valueOf(l7 - l4) })).toString();
        uk0.d(1, "LruGarbageCollector", (String)localObject3);
        // Every path returns a newly constructed Results with no arguments, so the removal counts
        // appear only in the log.
        localObject1 = new CacheCollector.Results();
      }
    }
    return localObject1;
  }
  
  @Override
  public Object execute()
  {
    UploadScheduler localUploadScheduler = (UploadScheduler)this.target;
    EventContext localEventContext = (EventContext)this.argument;
    // Reads through the scheduler's eventStore and returns whatever loadBatch produces for the
    // given context.
    return localUploadScheduler.eventStore.loadBatch(localEventContext);
  }
  
  @Override
  public Object then(Task paramTask)
  {
    com.google.firebase.messaging.y_2 localRequestCache = (com.google.firebase.messaging.y_2)this.target;
    String str = (String)this.argument;
    // Removal is synchronized on the cache object itself, so other code locking that instance sees
    // the map change atomically. The incoming task is returned unchanged.
    synchronized (localRequestCache)
    {
      localRequestCache.b.remove(str);
      return paramTask;
    }
  }
}
