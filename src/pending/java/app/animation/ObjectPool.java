/*
 * Abstract pool whose storage takes one of three shapes, chosen by the constructor: a HashMap when
 * mode is 1, a 20-slot ArrayDeque from the no-argument form, or a String. acquire and release need
 * the deque form, and getOrCompute needs the map form. Calling a method that doesn't match the
 * constructor used throws ClassCastException. Subclasses supply create, compute and the value
 * accessors.
 */
package app.animation;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import pooling.PooledKey;

import text.CharTable;

public abstract class ObjectPool {

    public Serializable storage;

    /**
     * Only mode 1 sets storage. Any other mode leaves it null, so neither the map nor the queue
     * methods can be used.
     */
    public ObjectPool(int mode) {
        if (mode == 1) {
            this.storage = new HashMap();
        }
    }

    public PooledKey acquire() {
        // poll returns null on an empty queue, and a fresh key is then built by create.
        PooledKey key = (PooledKey) ((Queue) this.storage).poll();
        if (key == null) {
            return create();
        }
        return key;
    }

    public abstract Object compute(Object obj);

    public abstract PooledKey create();

    public abstract float getValue(Object obj);

    public abstract void setValue(Object obj, float value);

    public Object getOrCompute(Object obj) {
        Map map = (Map) this.storage;
        // The check, compute and put all happen under the map's lock, so concurrent callers with
        // the same key get one computed value.
        synchronized (map) {
            if (map.containsKey(obj)) {
                return map.get(obj);
            }
            Object computed = compute(obj);
            map.put(obj, computed);
            return computed;
        }
    }

    public void release(PooledKey key) {
        Queue queue = (Queue) this.storage;
        // Keeps at most 20 keys. Extras are dropped, not queued.
        if (queue.size() < 20) {
            queue.offer(key);
        }
    }

    public ObjectPool() {
        char[] chars = CharTable.CHARS;
        this.storage = new ArrayDeque(20);
    }

    public ObjectPool(String str) {
        this.storage = str;
    }
}
